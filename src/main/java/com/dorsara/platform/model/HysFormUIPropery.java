/*
 * Serializable holder for one form row: an Object key, its list of HysUIPropery cell objects, a
 * string value, a checked flag, a no-edit flag and a foreign key string. Constructors and setters
 * only store the references they are given, so the list stays shared with the caller. Any field
 * that a constructor does not take keeps its Java default: null for references and false for
 * flags.
 */
package com.dorsara.platform.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 描述：表格的UI包装类
 */
public class HysFormUIPropery implements Serializable {
    /**
     * Fixed at 1L, so serialized instances are read back as compatible until this value is
     * changed.
     */
    private static final long serialVersionUID = 1L;
    private Object key;
    private String keyValue;
    private List<HysUIPropery> list;
    /**
     * Read through isChecked() and written through setChecked(); false unless a constructor or the
     * setter sets it.
     */
    private boolean isChecked;

    /**
     * True means the row is marked not editable; read through isNotCanEdit() and written through
     * setNotCanEdit().
     */
    private boolean isNotCanEdit;

    private String foreignKey;

    public String getForeignKey() {
        return foreignKey;
    }

    public void setForeignKey(String foreignKey) {
        this.foreignKey = foreignKey;
    }

    public HysFormUIPropery() {

    }

    public HysFormUIPropery(Object key, List<HysUIPropery> list) {
        this.key = key;
        this.list = list;
    }

    public HysFormUIPropery(Object key, List<HysUIPropery> list, String keyValue) {
        this.key = key;
        this.list = list;
        this.keyValue = keyValue;
    }


    /**
     * keyValue and isNotCanEdit stay at their defaults with this constructor.
     */
    public HysFormUIPropery(Object key, List<HysUIPropery> list, boolean isChecked) {
        this.key = key;
        this.list = list;
        this.isChecked = isChecked;
    }

    public HysFormUIPropery(Object key, List<HysUIPropery> list,
                            boolean isChecked, boolean isNotCanEdit) {
        super();
        this.key = key;
        this.list = list;
        this.isChecked = isChecked;
        this.isNotCanEdit = isNotCanEdit;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public List<HysUIPropery> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getList().
     */
    public void setList(List<HysUIPropery> list) {
        this.list = list;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public boolean isNotCanEdit() {
        return isNotCanEdit;
    }

    public void setNotCanEdit(boolean isNotCanEdit) {
        this.isNotCanEdit = isNotCanEdit;
    }

}
