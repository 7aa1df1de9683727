/*
 * Shows one appointment passed in as the "intent_object" extra. initView fills the text fields
 * from the AppointForm and the current user, sets the right-hand button from the state code, and
 * shows the nurse panel for state "3". getData then asks MainController for the appointment's
 * certificates; that reply, like the reply to a service confirmation, comes back through onEvent.
 * showImage gathers the certificate URLs, and these feed the photo viewer opened from the four
 * image slots. The same state code drives getAppointStatus, setButtonStatus and rightHandle, so a
 * new state needs a case in all three.
 */
package com.lorvivan.nursinghomeuser.activity.mine.appoint;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.find.NurseDetailActivity;
import com.lorvivan.nursinghomeuser.activity.home.PaymentActivity;
import com.lorvivan.nursinghomeuser.activity.home.ServiceDetailsActivity2;
import com.lorvivan.nursinghomeuser.activity.other.PhotoViewActivity;
import com.lorvivan.nursinghomeuser.application.AppApplication;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.dialog.DialogManager;
import com.lorvivan.nursinghomeuser.entity.Address;
import com.lorvivan.nursinghomeuser.entity.AppointForm;
import com.lorvivan.nursinghomeuser.entity.Certificate;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.lorvivan.nursinghomeuser.entity.Nurse;
import com.lorvivan.nursinghomeuser.entity.Patient;
import com.lorvivan.nursinghomeuser.entity.Sick;
import com.lorvivan.nursinghomeuser.util.ImageUtil;
import com.fenbetor.library.entity.DataEvent;

import java.util.ArrayList;
import java.util.List;

public class AppointDetailActivity extends BaseActivity {

    @BindView(R.id.tv_item_name)
    TextView mTvItemName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_patient)
    TextView mTvPatient;
    @BindView(R.id.tv_sick)
    TextView mTvSick;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    @BindView(R.id.tv_item_type)
    TextView mTvItemType;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_appoint_time)
    TextView mTvAppointTime;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_complete_time)
    TextView mTvCompleteTime;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.ll_nurse)
    LinearLayout mLlNurse;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nurse_name)
    TextView mTvNurseName;
    @BindView(R.id.tv_expert)
    TextView mTvExpert;
    @BindView(R.id.tv_experience)
    TextView mTvExperience;
    @BindView(R.id.tv_hospital)
    TextView mTvHospital;

    @BindView(R.id.ll_certify)
    LinearLayout mLlCertify;
    @BindView(R.id.img_certify_1)
    ImageView mImgCertify_1;
    @BindView(R.id.img_certify_2)
    ImageView mImgCertify_2;
    @BindView(R.id.img_certify_3)
    ImageView mImgCertify_3;
    @BindView(R.id.img_certify_4)
    ImageView mImgCertify_4;

    /**
     * Read from the intent in initView. getData, onClick and the dialog callback all read it, so
     * initView must run before any of them.
     */
    private AppointForm mAppointForm;
    /**
     * Certificate URLs in response order. The four image slots open the viewer at indexes 0 to 3
     * of this list.
     */
    private ArrayList<String> mPhotoUrl = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_appoint_detail;
    }

    @Override
    public void initView() {
        // The name and phone shown come from the logged-in user held by MainController, not from
        // the appointment.
        CurrentUser user = MainController.getInstance().getCurrentUser();
        mAppointForm = (AppointForm) getIntent().getSerializableExtra("intent_object");

        // This text is replaced further down by the service name alone. Likewise, the first price
        // text below is replaced by the second, because the later setText wins.
        mTvItemName.setText(String.format("%1$s  %2$s次", mAppointForm.getService().getName(),
                mAppointForm.getAmount()));
        mTvStatus.setText(getAppointStatus(mAppointForm.getState()));
        mTvName.setText(user.getName());
        mTvTel.setText(user.getTel());
        Address address = mAppointForm.getAddress();
        if (address != null) {
            // The two address parts are joined with no separator between them.
            mTvAddress.setText(address.getAddr() + address.getAddress());
        }

        mTvTime.setText(mAppointForm.getAppointment_time());

        Patient patient = mAppointForm.getPatient();
        if (patient != null) {
            mTvPatient.setText(patient.getName());
        }

        mTvSick.setText(jointSicks(mAppointForm.getDiseases()));
        mTvDescribe.setText(mAppointForm.getDetail());

        // Only the exact text "1" counts as having the tools. Null, empty or any other value shows
        // the other label.
        mTvOther.setText("1".equals(mAppointForm.getHastool()) ?
                "有静脉采血工具" : "无静脉采血工具");

        mTvPrice.setText("共 "+mAppointForm.getPrice()+"元");
        mTvOrderId.setText("订单编号："+mAppointForm.getId());
        mTvCreateTime.setText("创建时间："+mAppointForm.getCreate_time());
        mTvAppointTime.setText("预约时间："+mAppointForm.getAppointment_time());
        // With no pay time only the label is shown. With no end time the field is left blank,
        // label included.
        mTvPayTime.setText(TextUtils.isEmpty(mAppointForm.getPay_time()) ? "付款时间：" :
                "付款时间："+mAppointForm.getPay_time());
        mTvCompleteTime.setText(TextUtils.isEmpty(mAppointForm.getEnd_time()) ? "" :
                "完成时间："+mAppointForm.getEnd_time());

        mTvItemName.setText(mAppointForm.getService().getName());
        mTvItemType.setText(mAppointForm.getService().getType_name());
        mTvPrice.setText("￥"+mAppointForm.getPrice());
        mTvNumber.setText("x"+mAppointForm.getAmount());

        ImageUtil.loadImageByUrl(AppointDetailActivity.this,
                mAppointForm.getService().getImg_url(), mIvImg);

        // The button's label or visibility follows the same state code that mTvStatus shows.
        setButtonStatus(mAppointForm.getState());

        //待服务才显示护士信息
        if ("3".equals(mAppointForm.getState()) &&
                mAppointForm.getMedic() != null) {
            mLlNurse.setVisibility(View.VISIBLE);

            Nurse nurse = mAppointForm.getMedic();
            mTvNurseName.setText(nurse.getName());
            mTvExperience.setText(nurse.getExperience());
            // Hospital and department are joined as "hospital | department".
            mTvHospital.setText(String.format("%1$s | %2$s", nurse.getHospital(), nurse.getDepartment()));
            mTvExpert.setText(String.format("擅长：%1$s", nurse.getSkills()));

            ImageUtil.setNurserAvatar(AppointDetailActivity.this, nurse.getAvatar(), mIvAvatar);
        }
    }

    @Override
    public void getData() {
        // Only the certificates are fetched here; the rest of the screen uses the form from the
        // intent. The reply arrives as "get_certificate".
        MainController.getInstance().getCertificate(mAppointForm.getId());
    }

    @OnClick({R.id.btn_left, R.id.btn_right, R.id.img_certify_1, R.id.img_certify_2, R.id.img_certify_3, R.id.img_certify_4, R.id.rl_item, R.id.rl_nurse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_nurse:
                // The nurse id is both stored on MainController and sent as the "intent_id" extra.
                MainController.getInstance().setNurseId(mAppointForm.getMedic_id());

                Intent intent = new Intent(AppointDetailActivity.this, NurseDetailActivity.class);
                intent.putExtra("intent_id", mAppointForm.getMedic_id());
                startActivity(intent);
                break;

            case R.id.rl_item:
                //查看项目详情
                Intent itemIntent = new Intent(AppointDetailActivity.this, ServiceDetailsActivity2.class);
                itemIntent.putExtra("intent_id", mAppointForm.getService_id());
                startActivity(itemIntent);
                break;

            case R.id.btn_right:
                // The action depends on the state the form had when this screen opened; nothing
                // here refreshes that state.
                rightHandle(mAppointForm.getState());
                break;

            case R.id.img_certify_1:
                // Each slot passes the full URL list with its own index, 0 to 3, so the viewer is
                // told which picture was tapped.
                Intent intent1 = new Intent(AppointDetailActivity.this, PhotoViewActivity.class);
                intent1.putStringArrayListExtra("intent_photo_url", mPhotoUrl);
                intent1.putExtra("intent_photo_selected", 0);
                startActivity(intent1);
                break;

            case R.id.img_certify_2:
                Intent intent2 = new Intent(AppointDetailActivity.this, PhotoViewActivity.class);
                intent2.putStringArrayListExtra("intent_photo_url", mPhotoUrl);
                intent2.putExtra("intent_photo_selected", 1);
                startActivity(intent2);
                break;

            case R.id.img_certify_3:
                Intent intent3 = new Intent(AppointDetailActivity.this, PhotoViewActivity.class);
                intent3.putStringArrayListExtra("intent_photo_url", mPhotoUrl);
                intent3.putExtra("intent_photo_selected", 2);
                startActivity(intent3);
                break;

            case R.id.img_certify_4:
                Intent intent4 = new Intent(AppointDetailActivity.this, PhotoViewActivity.class);
                intent4.putStringArrayListExtra("intent_photo_url", mPhotoUrl);
                intent4.putExtra("intent_photo_selected", 3);
                startActivity(intent4);
                break;
        }
    }

    private void rightHandle(String status) {
        /*0（已失效） 1（未付款） 2（已付款） 3（待服务） 4（待评价） 5（已完成）*/
        if (TextUtils.isEmpty(status)) {
            return ;
        }

        switch (status) {
            case "1":
                Intent intent = new Intent(AppointDetailActivity.this, PaymentActivity.class);
                // The price goes as text, together with the order id and the "flag_service" flag.
                intent.putExtra("intent_string", String.valueOf(mAppointForm.getPrice()));
                intent.putExtra("intent_id", mAppointForm.getId());
                intent.putExtra("intent_flag", "flag_service");
                startActivity(intent);
                break;

            // States "0" and "5" have no action here.
            case "0":
                break;

            case "3":
                // The confirmation request is sent only from the dialog's callback, and its reply
                // comes back as "confirm_service".
                showConfirmDialog();
                //完成服务
                break;

            case "5":
                break;

            case "4":
                //待评价
                Intent evaluateIntent = new Intent(AppointDetailActivity.this, EvaluatePublishActivity.class);
                evaluateIntent.putExtra("intent_id", mAppointForm.getId());
                startActivity(evaluateIntent);
                break;
        }
    }

    private void showConfirmDialog() {
        String content = "请确认该医生是否对您已完成了服务？" +
                "\n确认将表示该医生您已完成服务";
        DialogManager.getInstance().tipDialog(AppointDetailActivity.this, content,
                new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Loading is shown before the request and hidden in onEvent once "confirm_service"
                // arrives, whatever the outcome.
                showLoading();
                MainController.getInstance().confirmService(mAppointForm.getId());
            }
        }).show();
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "get_certificate":
                if (event.isSuccess()) {
                    // On failure nothing is shown, and the certificate area keeps its layout
                    // state.
                    showImage((List<Certificate>) event.getResult());
                }
                break;

            case "confirm_service":
                if (event.isSuccess()) {

                    //确认成功，关闭预约管理页
                    List<Activity> activitys = AppApplication.getInstance().getActivitys();
                    // Walks the whole list, so every open AppointActivity instance is finished,
                    // while other activity types stay open.
                    for (Activity activity : activitys) {
                        if (activity instanceof AppointActivity) {
                            activity.finish();
                        }
                    }

                    finish();
                } else {
                    toast(event.getErrMessage());
                }
                hideLoading();
                break;
        }
    }

    private void showImage(List<Certificate> list) {
        // A null list changes nothing. An empty list still makes the certificate area visible,
        // with no pictures loaded.
        if (list != null) {
            mLlCertify.setVisibility(View.VISIBLE);

            for (int i=0; i<list.size(); i++) {
                String url = list.get(i).getUrl();
                // Every URL is kept, even past the fourth; for example, six certificates give six
                // entries here but fill only four slots. The list is only ever added to, so a
                // second successful reply appends after the first.
                mPhotoUrl.add(url);

                switch (i) {
                    case 0:
                        ImageUtil.loadImageByUrl(AppointDetailActivity.this, url, mImgCertify_1, false);
                        // Taps on the slot are enabled once it has a picture, so onClick can open
                        // the viewer at that index.
                        mImgCertify_1.setClickable(true);
                        break;

                    case 1:
                        ImageUtil.loadImageByUrl(AppointDetailActivity.this, url, mImgCertify_2, false);
                        mImgCertify_2.setClickable(true);
                        break;

                    case 2:
                        ImageUtil.loadImageByUrl(AppointDetailActivity.this, url, mImgCertify_3, false);
                        mImgCertify_3.setClickable(true);
                        break;

                    case 3:
                        ImageUtil.loadImageByUrl(AppointDetailActivity.this, url, mImgCertify_4, false);
                        mImgCertify_4.setClickable(true);
                        break;
                }
            }
        }
    }

    /**
     * Returns null for an empty or unlisted state such as "7", and setText then shows nothing.
     */
    private String getAppointStatus(String status) {
        String result = null;

        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "0":
                    result = "已失效";
                    break;

                case "1":
                    result = "未付款";
                    break;

                case "2":
                    result = "已付款";
                    break;

                case "3":
                    result = "待服务";
                    break;

                case "5":
                    result = "已完成";
                    break;

                case "4":
                    result = "待评价";
                    break;
            }
        }

        return result;
    }

    /**
     * 设置按钮的显示内容
     * @param status
     */
    private void setButtonStatus(String status) {
        /*0（已失效） 1（未付款） 2（已付款） 3（待服务） 4（待评价） 5（已完成）*/
        if (TextUtils.isEmpty(status)) {
            return;
        }

        // desc stays null for "2", "5" and unlisted codes, so setText(null) clears the label. For
        // "2" and "5" the button is also hidden.
        String desc = null;
        switch (status) {
            case "0":
                desc = "再次预约";
                break;

            case "1":
                desc = "立即付款";
                break;

            case "2":
                mBtnRight.setVisibility(View.GONE);
                break;

            case "3":
                desc = "完成服务";
                break;

            case "5":
                mBtnRight.setVisibility(View.GONE);
                break;

            case "4":
                desc = "立即评价";
                break;

        }
        mBtnRight.setText(desc);
    }

    /**
     * Joins disease names with ";" and no trailing separator; for example, names A, B and C give
     * "A;B;C". A null or empty list gives "".
     */
    private String jointSicks(List<Sick> sicks) {
        StringBuilder sb = new StringBuilder();
        if (sicks != null && sicks.size() > 0) {
            int i = 0;
            for (Sick sick : sicks) {
                // The counter only marks the first item, so the separator goes before every later
                // name.
                if (i == 0) {
                    sb.append(sick.getName());
                } else {
                    sb.append(";").append(sick.getName());
                }
                i++;
            }
        }
        return sb.toString();
    }
}
