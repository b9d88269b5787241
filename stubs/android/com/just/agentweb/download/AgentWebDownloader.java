// Stand-in for AgentWeb (com.just.agentweb) over the platform WebView: download options handed to the download listener.
package com.just.agentweb.download;

public interface AgentWebDownloader {

    class Extra {
        private boolean openBreakPointDownload = true;
        private int icon;
        private int connectTimeOut = 10000;
        private int blockMaxTime = 5000;
        private long downloadTimeOut = Long.MAX_VALUE;
        private boolean parallelDownload = true;
        private boolean enableIndicator = true;
        private boolean autoOpen;
        private boolean forceDownload;

        public Extra setOpenBreakPointDownload(boolean open) {
            openBreakPointDownload = open;
            return this;
        }

        public Extra setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Extra setConnectTimeOut(int connectTimeOut) {
            this.connectTimeOut = connectTimeOut;
            return this;
        }

        public Extra setBlockMaxTime(int blockMaxTime) {
            this.blockMaxTime = blockMaxTime;
            return this;
        }

        public Extra setDownloadTimeOut(long downloadTimeOut) {
            this.downloadTimeOut = downloadTimeOut;
            return this;
        }

        public Extra setParallelDownload(boolean parallel) {
            parallelDownload = parallel;
            return this;
        }

        public Extra setEnableIndicator(boolean enable) {
            enableIndicator = enable;
            return this;
        }

        public Extra setAutoOpen(boolean autoOpen) {
            this.autoOpen = autoOpen;
            return this;
        }

        public Extra setForceDownload(boolean force) {
            forceDownload = force;
            return this;
        }

        public boolean isOpenBreakPointDownload() {
            return openBreakPointDownload;
        }

        public int getIcon() {
            return icon;
        }

        public int getConnectTimeOut() {
            return connectTimeOut;
        }

        public int getBlockMaxTime() {
            return blockMaxTime;
        }

        public long getDownloadTimeOut() {
            return downloadTimeOut;
        }

        public boolean isParallelDownload() {
            return parallelDownload;
        }

        public boolean isEnableIndicator() {
            return enableIndicator;
        }

        public boolean isAutoOpen() {
            return autoOpen;
        }

        public boolean isForceDownload() {
            return forceDownload;
        }
    }
}
