/*
 * Collects a bus passenger's name, phone number and ID card number, either blank for a new
 * passenger or prefilled from a "person" extra for an edit, and returns the saved passenger to the
 * screen that started it. Callers open it with one of the show overloads through
 * startActivityForResult. initExtra must have stored the optional extra before initViews prefills
 * the fields. Tapping the confirm button validates the input and sends editPassenger; on success
 * it hands back a new passenger bean under "person" with RESULT_OK and finishes.
 */
package com.sybetra.ly.android.ui.bus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.BusPersonListRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.ValidateUtil;
import com.sybetra.ly.android.widget.ClearEditText;

public class BusAddPersonActivity extends BaseActivity {
    public static final int ADD=1;
    public static final int MODIFY=2;

    public static void show(Activity act,int requestCode){
        Intent intent=new Intent(act,BusAddPersonActivity.class);
        act.startActivityForResult(intent,requestCode);
    }

    /**
     * Passing a person switches the screen to edit mode: its fields are prefilled and its id is
     * sent with the save request.
     */
    public static void show(Activity act,int requestCode,BusPersonListRes.PassengerListBean person){
        Intent intent=new Intent(act,BusAddPersonActivity.class);
        intent.putExtra("person",person);
        act.startActivityForResult(intent,requestCode);
    }

    @BindView(R.id.ed_name)
    ClearEditText edName;
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.ed_card)
    ClearEditText edCard;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private BusPersonListRes.PassengerListBean person;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_add_person;
    }

    @Override
    protected void initExtra() {
        // Without extras, person stays null, which savePerson and onSuccess treat as adding a new
        // passenger.
        if(getIntent().getExtras()!=null){
                person= (BusPersonListRes.PassengerListBean) getIntent().getExtras().get("person");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("添加乘客").setBack(0);
        if(person!=null){
            edCard.setText(person.getIdCard());
            edName.setText(person.getName());
            edPhone.setText(person.getPhone());
        }
    }

    @Override
    protected void initData() {}

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
     savePerson();
    }
    /**
     * Checks run in the order name present, phone present, phone format, then ID card present, and
     * the first failure shows a toast and stops before any request is made. The ID card is only
     * checked for being non-empty.
     */
    private void savePerson(){
        String name = edName.getText().toString();
        String phone = edPhone.getText().toString();
        String idCard = edCard.getText().toString();
        if(TextUtils.isEmpty(name)){
            CToast.showShort(this,"乘客姓名不能为空");
            return ;
        }
        if(TextUtils.isEmpty(phone)){
            CToast.showShort(this,"乘客手机号码不能为空");
            return ;
        }
        if(!ValidateUtil.isMobileNO(phone)){
            CToast.showShort(this,"乘客手机号码格式错误");
            return ;
        }
        if(TextUtils.isEmpty(idCard)){
            CToast.showShort(this,"乘客身份证号码不能为空");
            return ;
        }
        BaseObserver observer=new BaseObserver<String>(this,true,true) {
            @Override
            protected void onSuccess(String s) {
                CToast.showShort(BusAddPersonActivity.this,"保存成功");
                //直接返回结果，新增乘客时s为返回的ID
                backToFront(person!=null?person.getId():s,name,phone,idCard);
            }

            @Override
            protected void onFailure(ApiException ex, int errCode) {

            }
        };

        // A null id is sent for a new passenger and the existing id when editing; the argument
        // order is idCard, name, phone.
        addSubscription(MonitorApi.getInstance().editPassenger(person==null?null:person.getId(),idCard,
                name,phone),observer);
    }

    /**
     * Builds a fresh bean from the typed values, so the caller receives the edited data rather
     * than the object it passed in.
     */
    private void backToFront(String id,String name,String phone,String idCard){
        BusPersonListRes.PassengerListBean bean=new BusPersonListRes.PassengerListBean();
        bean.setId(id);
        bean.setName(name);
        bean.setIdCard(idCard);
        bean.setPhone(phone);
        Intent intent=new Intent();
        intent.putExtra("person",bean);
        setResult(RESULT_OK,intent);
        finish();
    }
}
