/*
 * Holds the settings a log upload needs: target URL, project, department label, log type,
 * exception directory, executor holder and strategy. Builder requires only the executor holder and
 * log type; the other fields default to "test", "testDir" or an empty URL.
 */
package com.mivanix.work.baselib.loglib.api

class HttpConfig private constructor(
        var url: String, var project: String, var dep:
        String, var logtype: String,
        var exceptionDir: String,
        var executor: DefaultServiceFactory,
        var stategy: ILoggerStrategy?
) {


    /**
     * Setters return the builder so calls can be chained; build() may be called any number of
     * times, each time producing a new config from the current values.
     */
    class Builder(var executor: DefaultServiceFactory,var logtype:String) {
        private var url: String=""
        private var dep:String="test"
        private var project:String="test"
        private var strategy:ILoggerStrategy?=null
        var exceptionDir:String="testDir"

        fun setUrl(url: String): Builder{
            this.url=url
            return this
        }
        fun setDep(dep: String):Builder{
            this.dep=dep
            return this
        }
        fun setProject(project:String): Builder{
            this.project=project
            return this
        }
        fun setStatgy(stategy: ILoggerStrategy?):Builder{
            this.strategy=stategy
            return this
        }
        fun setExceptionDir(dir:String):Builder{
            this.exceptionDir=dir
            return this
        }
        fun build(): HttpConfig {
            // Arguments follow the constructor order, project before dep, which is the reverse of
            // the order the fields are declared in the builder.
            return HttpConfig(url,project,dep,logtype,exceptionDir,executor,strategy)
        }
    }

}
