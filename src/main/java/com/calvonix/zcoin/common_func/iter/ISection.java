package com.calvonix.zcoin.common_func.iter;

/**
 * Lets list items mark themselves as section headers and name their section.
 */
public interface ISection {
    /**
     * 是否是一个section
     *
     * @return 是否是一个section
     */
    boolean isSection();

    /**
     * 获取item的section名称
     *
     * @return section名称
     */
    String getSectionName();
}
