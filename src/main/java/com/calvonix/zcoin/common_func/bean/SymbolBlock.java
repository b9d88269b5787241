package com.calvonix.zcoin.common_func.bean;

import java.io.Serializable;

/**
 * One class (block) a symbol belongs to, as listed in the symbol's "classes".
 */
public class SymbolBlock implements Serializable {
    public String symbol_class_id;
    public String name;
}
