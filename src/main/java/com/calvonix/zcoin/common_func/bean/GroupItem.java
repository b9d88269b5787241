package com.calvonix.zcoin.common_func.bean;

/**
 * A group header drawn by a sticky decoration: its position in the list, its name and bounds.
 */
public class GroupItem {
    public int position;
    public String groupName;
    public int left, top, right, bottom;

    public GroupItem(int position, String groupName) {
        this.position = position;
        this.groupName = groupName;
    }
}
