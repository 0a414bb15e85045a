/*
 * Serializable value object for one form cell: an Object key, its string value, checked and
 * no-edit flags, and a foreign key string. It also has five spare int slots and five spare String
 * slots, named redundancy1 to redundancy5 and redundancyStr1 to redundancyStr5. HysFormUIPropery
 * keeps a list of these for each row. Every accessor passes values straight through with no
 * checks, so unset ints read 0, unset booleans false and unset references null.
 */
package com.dorsara.platform.model;

import java.io.Serializable;

/**
 *
 * 描述：表格的UI包装对象
 */
public class HysUIPropery implements Serializable {
    /**
     * Fixed at 1L, so serialized instances are read back as compatible until this value is
     * changed.
     */
    private static final long serialVersionUID = 1L;
    private Object key;
    private String keyValue;
    private boolean isChecked;
    private boolean isNotCanEdit;

    private String foreignKey;
    /**
     * Five general int slots whose meaning this class does not fix; callers choose what each
     * holds, and all start at 0.
     */
    private int redundancy1;
    private int redundancy2;
    private int redundancy3;
    private int redundancy4;
    private int redundancy5;
    /**
     * String counterparts of the int slots; each is null until its setter is called.
     */
    private String redundancyStr1;
    private String redundancyStr2;
    private String redundancyStr3;
    private String redundancyStr4;
    private String redundancyStr5;

    public int getRedundancy1() {
        return redundancy1;
    }

    public void setRedundancy1(int redundancy1) {
        this.redundancy1 = redundancy1;
    }

    public int getRedundancy2() {
        return redundancy2;
    }

    public void setRedundancy2(int redundancy2) {
        this.redundancy2 = redundancy2;
    }

    public int getRedundancy3() {
        return redundancy3;
    }

    public void setRedundancy3(int redundancy3) {
        this.redundancy3 = redundancy3;
    }

    public int getRedundancy4() {
        return redundancy4;
    }

    public void setRedundancy4(int redundancy4) {
        this.redundancy4 = redundancy4;
    }

    public int getRedundancy5() {
        return redundancy5;
    }

    public void setRedundancy5(int redundancy5) {
        this.redundancy5 = redundancy5;
    }

    public String getRedundancyStr1() {
        return redundancyStr1;
    }

    public void setRedundancyStr1(String redundancyStr1) {
        this.redundancyStr1 = redundancyStr1;
    }

    public String getRedundancyStr2() {
        return redundancyStr2;
    }

    public void setRedundancyStr2(String redundancyStr2) {
        this.redundancyStr2 = redundancyStr2;
    }

    public String getRedundancyStr3() {
        return redundancyStr3;
    }

    public void setRedundancyStr3(String redundancyStr3) {
        this.redundancyStr3 = redundancyStr3;
    }

    public String getRedundancyStr4() {
        return redundancyStr4;
    }

    public void setRedundancyStr4(String redundancyStr4) {
        this.redundancyStr4 = redundancyStr4;
    }

    public String getRedundancyStr5() {
        return redundancyStr5;
    }

    public void setRedundancyStr5(String redundancyStr5) {
        this.redundancyStr5 = redundancyStr5;
    }

    public String getForeignKey() {
        return foreignKey;
    }

    public void setForeignKey(String foreignKey) {
        this.foreignKey = foreignKey;
    }

    public HysUIPropery() {

    }

    /**
     * With this constructor both flags stay false, and foreignKey and the spare slots stay unset.
     */
    public HysUIPropery(Object key, String keyValue) {
        this.key = key;
        this.keyValue = keyValue;
    }

    public HysUIPropery(Object key, String keyValue, boolean isChecked) {
        this.key = key;
        this.keyValue = keyValue;
        this.isChecked = isChecked;
    }

    /**
     * super() is the implicit Object constructor and adds nothing. Only the four arguments are
     * stored, and foreignKey and the redundancy slots keep their defaults.
     */
    public HysUIPropery(Object key, String keyValue, boolean isChecked,
                        boolean isNotCanEdit) {
        super();
        this.key = key;
        this.keyValue = keyValue;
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
