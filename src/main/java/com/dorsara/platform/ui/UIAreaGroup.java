/*
 * Turns a non-typing text field into a province, city and county picker. Tapping or focusing the
 * field opens a dialog with three chained spinners and an optional street box, and confirming
 * writes the joined names back into the field. The dialog and its view are built once on first use
 * and then reused; setAreaId builds them early so it can preselect spinners from an area id.
 * Choosing a province reloads the city and county lists, while choosing a city reloads only the
 * county list and keeps it for the longitude and latitude lookups. After confirm, an optional
 * delegate gets a reflective call by method name.
 */
package com.dorsara.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.service.AreaControlService;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.fenlarix.liugong.main.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 公用AreaGroup控件
 */
public class UIAreaGroup extends UIEditText {

    // 省份区域下拉框选择
    private UISpinner proviceSpinner;

    /**
     * Row holding the province spinner; the province listener hides it when the first child area
     * of the chosen province is flagged isZx, and shows it otherwise.
     */
    private RelativeLayout showProviceLinear;

    /**
     * Row holding the street box; its visibility follows showStreet as it was when the panel view
     * was first built.
     */
    private RelativeLayout showStreetLinear;

    /**
     * Counties last loaded by the city listener; getLongitude and getLatitude search it, and it
     * stays null until a city has been chosen.
     */
    public List<BbsCommonArea> streetAreaList;

    // 城市区域下拉框选择
    private UISpinner citySpinner;

    // 县区下拉框选择
    private UISpinner countySpinner;

    // 街道、小区输入框
    private UIEditText street;

    /**
     * Created once in openAreaPanel and reused for every later opening; confirm and both panel
     * buttons dismiss it.
     */
    private Dialog popDialog;

    /**
     * Name of a public method on detegeObject that takes one Integer; confirm calls it with 0.
     */
    public String onclick;
    
    public Object detegeObject;

    /**
     * Read only when the panel view is first built, so changing it afterwards does not change a
     * panel that already exists.
     */
    public boolean showStreet;

    private String textName;

    /**
     * Cached panel content; once it is non-null, the spinner, street and row fields are all set.
     */
    private View view;

    /**
     * Reads the shared JEREHUI attributes by index into the validation fields and this control's
     * options, then hooks focus and click so that either one opens the panel.
     */
    public UIAreaGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no input type the field takes no typed text; its value is only written by confirm.
        this.setInputType(InputType.TYPE_NULL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,com.fenlarix.liugong.main.R.styleable.JEREHUI);
        this.notEnpty = typedArray.getBoolean(9, false);
        this.showStreet = typedArray.getBoolean(22, false);
        this.textName = UIUntils.getFormatUIText(typedArray.getString(16));
        this.enptyMsg = UIUntils.getFormatUIText(typedArray.getString(11));
        this.errorMsg = UIUntils.getFormatUIText(typedArray.getString(12));
        this.textType = UIUntils.getFormatUIText(typedArray.getString(10));
        this.name = UIUntils.getFormatUIText(typedArray.getString(8));
        typedArray.recycle();

        // 初始化相关事件
        this.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus opens the panel; losing focus does nothing.
                if(hasFocus){
                    openAreaPanel();
                }

            }
        });
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openAreaPanel();
            }
        });
    }

    /**
     * Builds the dialog on the first call only, so selections persist between openings; later
     * calls just show it again.
     */
    public void openAreaPanel() {
        if (this.popDialog == null) {
            this.popDialog = new Dialog(this.getContext());
            this.popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            this.popDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.popDialog.setContentView(this.createAreaView());
        }
        this.popDialog.show();
    }

    /**
     * Inflates and wires the panel once, and later calls return the cached view unchanged. The
     * province spinner is filled right away, but the city and county spinners stay empty until the
     * province listener runs.
     */
    public View createAreaView() {
        if (this.view == null) {

            // 初始化页面
            this.view = LayoutInflater.from(this.getContext()).inflate(
                    com.fenlarix.liugong.main.R.layout.ui_area_group, null);

            /** 省份下拉框控件初始化数据 ************************/
            // 获取省市级别
            List<BbsCommonArea> areaList = AreaControlService.getAreaProvice(this.getContext());
            this.proviceSpinner = (UISpinner) this.view.findViewById(com.fenlarix.liugong.main.R.id.area_provice);
            // The province and city spinners are given this control and the names of the public
            // listener methods below, which take the position as an Integer; the county spinner
            // gets neither.
            this.proviceSpinner.setDelegateObject(this);
            this.proviceSpinner.setOnclick("onProviceSpinnerSelectChangeListener");
            this.proviceSpinner.init(new UIControlUtils.UIDataControlUtils().getUIProperyListByArea(areaList));

            /** 城市下拉框控件 ************************/
            this.citySpinner = (UISpinner) this.view.findViewById(com.fenlarix.liugong.main.R.id.area_city);
            this.citySpinner.setDelegateObject(this);
            this.citySpinner.setOnclick("onCitySpinnerSelectChangeListener");

            /** 县级区域下拉框控件 ************************/
            this.countySpinner = (UISpinner) this.view.findViewById(com.fenlarix.liugong.main.R.id.area_county);

            /** 街道小区 ************************/
            this.street = (UIEditText) this.view.findViewById(R.id.area_street);

            this.showProviceLinear= (RelativeLayout) this.view.findViewById(R.id.showProvice);
            this.showStreetLinear= (RelativeLayout) this.view.findViewById(R.id.showStreet);

            this.showStreetLinear.setVisibility(this.showStreet == true ? View.VISIBLE : View.GONE);

            this.view.findViewById(R.id.showStreet).setVisibility(this.showStreet == true ? View.VISIBLE : View.GONE);
            this.view.findViewById(R.id.confirmBtn).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    UIAreaGroup.this.confirm();
                    UIAreaGroup.this.popDialog.dismiss();
                }
            });
            this.view.findViewById(R.id.cancelBtn).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancel closes the panel without touching the field text; because the view is
                    // reused, the selections made so far remain for the next opening.
                    UIAreaGroup.this.popDialog.dismiss();
                }
            });
        }
        return this.view;
    }

    // 设置相关信息属性
    public void setAreaId(int id) {
        // Builds the view first so the spinners exist, then loads the row for id and walks up its
        // parents to set the keys. Example: county 15 at level 3, whose parent is city 7, whose
        // parent is province 2, sets keys 2, 7 and 15. A level 2 id sets only province and city, a
        // level 1 id only the province, and an id with no row changes nothing.
        this.createAreaView();

        // 获取选中节点数据和父节点数据
        BbsCommonArea area = (BbsCommonArea) JEREHDBService.singleLoadBySQL(this.getContext(), BbsCommonArea.class,
                "SELECT * FROM Bbs_Common_Area WHERE AREA_ID=" + id);
        if (area != null) {
            if (area.levelId == 3) {
                int countryId = id;
                int cityId = (int) area.getParentAreaId();
                area = (BbsCommonArea) JEREHDBService.singleLoadBySQL(this.getContext(), BbsCommonArea.class,
                        "SELECT * FROM Bbs_Common_Area WHERE AREA_ID=" + cityId);
                int privoceId = (int) area.getParentAreaId();
                this.proviceSpinner.setSpinnerKey(privoceId);
                this.citySpinner.setSpinnerKey(cityId);
                this.countySpinner.setSpinnerKey(countryId);
            } else if (area.levelId == 2) {
                area = (BbsCommonArea) JEREHDBService.singleLoadBySQL(this.getContext(), BbsCommonArea.class,
                        "SELECT * FROM Bbs_Common_Area WHERE AREA_ID=" + id);
                int privoceId = (int) area.getParentAreaId();
                this.proviceSpinner.setSpinnerKey(privoceId);
                this.citySpinner.setSpinnerKey(id);
            } else if (area.levelId == 1) {
                this.proviceSpinner.setSpinnerKey(id);
            }

        }
    }

    // 省级区域选择监听器
    public void onProviceSpinnerSelectChangeListener(Integer position) {
        // Runs after a province is picked. It reads the first area whose parent is this province
        // and uses that row's isZx flag to choose between two ways of filling the city and county
        // spinners.
        int provinceId=JEREHCommNumTools.getFormatInt(this.proviceSpinner.getSpinnerKey());

        BbsCommonArea bbsCommonArea = (BbsCommonArea) JEREHDBService.singleLoadBySQL(this.getContext(), BbsCommonArea.class,"SELECT * FROM Bbs_common_area WHERE parent_area_id='"+provinceId+"'");

        List<BbsCommonArea> cityAreaList;
    /*  如果是直辖市，隐藏省份区域，按对应的市级节点id加载县级区域下拉框 */
        if(bbsCommonArea.isZx){
            // For a flagged province the province row is hidden, and counties are loaded under the
            // row's nodeCityId rather than under a listed city.
            this.showProviceLinear.setVisibility(View.GONE);
            int selectId=bbsCommonArea.nodeCityId;
            cityAreaList = AreaControlService.getAreaList(this.getContext(), provinceId, 2);
            this.citySpinner.init(new UIControlUtils.UIDataControlUtils()
                    .getUIProperyListByArea(cityAreaList));

            List<BbsCommonArea> countyAreaList = AreaControlService.getAreaList(this.getContext(),selectId,3);
            this.countySpinner.init(new UIControlUtils.UIDataControlUtils().getUIProperyListByArea(countyAreaList));
        }else{
            this.showProviceLinear.setVisibility(View.VISIBLE);
            cityAreaList = AreaControlService.getAreaList(this.getContext(), JEREHCommNumTools.getFormatInt(this.proviceSpinner
                    .getSpinnerKey()), 2);
            this.citySpinner.init(new UIControlUtils.UIDataControlUtils()
                    .getUIProperyListByArea(cityAreaList));

            // Counties default to those of the first city in the newly loaded list; this path
            // leaves streetAreaList unchanged.
            List<BbsCommonArea> countyAreaList = AreaControlService.getAreaList(this.getContext(), (int) cityAreaList.get(0).getAreaId(), 3);
            this.countySpinner.init(new UIControlUtils.UIDataControlUtils()
                    .getUIProperyListByArea(countyAreaList));
        }
    }

    // 市级区域选择监听器
    public void onCitySpinnerSelectChangeListener(Integer position) {
        // Reloads the level 3 areas under the selected city and keeps them in streetAreaList for
        // the coordinate lookups.
        this.streetAreaList = AreaControlService.getAreaList(this.getContext(),
                JEREHCommNumTools.getFormatInt(this.citySpinner.getSpinnerKey()), 3);
        this.countySpinner.init(new UIControlUtils.UIDataControlUtils()
                .getUIProperyListByArea(this.streetAreaList));
    }

    /**
     * Writes the province, city and county names back to back with no separator, then the street
     * text, into the field, so A, B and C with street D show as "ABCD". If a delegate is set, it
     * then calls the delegate's onclick method with 0 and prints and ignores any reflection
     * failure.
     */
    public void confirm() {

        this.popDialog.dismiss();

        // 设置当前信息到控件上
        StringBuffer buffer = new StringBuffer();
        buffer.append(JEREHCommonStrTools.getFormatStr(this.proviceSpinner.getSpinnerKeyValue()));
        buffer.append(JEREHCommonStrTools.getFormatStr(this.citySpinner.getSpinnerKeyValue()));
        buffer.append(JEREHCommonStrTools.getFormatStr(this.countySpinner.getSpinnerKeyValue()));
        buffer.append(this.street.getValue());
        this.setText(buffer.toString());
        buffer.setLength(0);

        // 处理相关逻辑动作
        if (this.detegeObject != null) {
            Method cMethod;
            try {
                if (this.detegeObject != null) {
                    // getMethod only finds a public method whose single parameter is Integer.
                    cMethod = this.detegeObject.getClass().getMethod(this.onclick, Class.forName("java.lang.Integer"));
                    cMethod.invoke(this.detegeObject, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns 0 before the panel is built, while the spinner is still null; the name getters
     * likewise return an empty string.
     */
    public int getProviceId() {
        return this.proviceSpinner != null ? JEREHCommNumTools.getFormatInt(this.proviceSpinner.getSpinnerKey()) : 0;
    }

    public String getProviceName() {
        return this.proviceSpinner != null ? this.proviceSpinner.getSpinnerKeyValue() : "";
    }

    public int getCityId() {
        return this.citySpinner != null ? JEREHCommNumTools.getFormatInt(this.citySpinner.getSpinnerKey()) : 0;
    }

    public String getCityName() {
        return this.citySpinner != null ? this.citySpinner.getSpinnerKeyValue() : "";
    }

    /**
     * Returns the most specific selected id: the county key if it is non-zero, otherwise the city
     * key, otherwise the province key, otherwise 0. Example: county 0 and city 7 give 7.
     */
    public int getCountyId() {
        if(this.countySpinner != null && JEREHCommNumTools.getFormatInt(this.countySpinner.getSpinnerKey())!=0){
            return JEREHCommNumTools.getFormatInt(this.countySpinner.getSpinnerKey());
        }else if(this.countySpinner != null && JEREHCommNumTools.getFormatInt(this.countySpinner.getSpinnerKey())==0  && JEREHCommNumTools.getFormatInt(this.citySpinner.getSpinnerKey())!=0){
            return JEREHCommNumTools.getFormatInt(this.citySpinner.getSpinnerKey());
        }else if(this.countySpinner != null && JEREHCommNumTools.getFormatInt(this.countySpinner.getSpinnerKey())==0 && JEREHCommNumTools.getFormatInt(this.citySpinner.getSpinnerKey())==0 && JEREHCommNumTools.getFormatInt(this.proviceSpinner.getSpinnerKey())!=0){
            return JEREHCommNumTools.getFormatInt(this.proviceSpinner.getSpinnerKey());
        }else{
            return 0;
        }
    }

    public String getCountyName() {
        return this.countySpinner.getSpinnerKeyValue();
    }

    /**
     * Finds the selected county in the list loaded by the city listener by comparing area ids;
     * returns 0 when the list is null or holds no match. getLatitude works the same way.
     */
    public double getLongitude(){
        for(int i=0;this.streetAreaList!=null && i<this.streetAreaList.size();i++){
            if(this.streetAreaList.get(i).getAreaId() == JEREHCommNumTools.getFormatInt(this.countySpinner.getSpinnerKey())){
                return this.streetAreaList.get(i).getLongitude();
            }
        }
        return 0;
    }

    public double getLatitude(){
        for(int i=0;this.streetAreaList!=null && i<this.streetAreaList.size();i++){
            if(this.streetAreaList.get(i).getAreaId() == JEREHCommNumTools.getFormatInt(this.countySpinner.getSpinnerKey())){
                return this.streetAreaList.get(i).getLatitude();
            }
        }
        return 0;
    }

    public String getStreet() {
        return this.street.getValue();
    }

    public boolean isShowStreet() {
        return this.showStreet;
    }

    /**
     * Only takes effect if it is set before the panel view is first built.
     */
    public void setShowStreet(boolean showStreet) {
        this.showStreet = showStreet;
    }

    public String getTextName() {
        return this.textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    /**
     * Overrides the parent's accessors, so confirm reads and setOnclick writes this class's own
     * onclick field.
     */
    @Override
    public String getOnclick() {
        return this.onclick;
    }

    @Override
    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public Object getDetegeObject() {
        return this.detegeObject;
    }

    public void setDetegeObject(Object detegeObject) {
        this.detegeObject = detegeObject;
    }
}
