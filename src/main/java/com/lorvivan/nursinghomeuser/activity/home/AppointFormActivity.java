/*
 * Collects an appointment request for one service step by step, sends it, then opens payment. Six
 * rows (location, date, item, patient, sick and certificate) are paired with tip strings into
 * FormItem entries. Each row's click first asks getTip whether an earlier row is still empty; each
 * chosen value marks its row done, moves focus with setNextFocus and writes into the shared
 * AppointForm mForm. Address and patient come back through onActivityResult, date, combo and
 * disease through listener callbacks, and certificate images from the photo picker into one of
 * four slot lists. Submitting calls MainController.startAppoint; the "start_appoint" event either
 * uploads the chosen certificates first or goes straight to PaymentActivity, and
 * "upload_certificate" then opens payment with the returned task id.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.constant.Constant;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.AppointForm;
import com.lorvivan.nursinghomeuser.entity.Certificate;
import com.lorvivan.nursinghomeuser.entity.FormItem;
import com.lorvivan.nursinghomeuser.entity.Patient;
import com.lorvivan.nursinghomeuser.entity.ServiceDetails;
import com.lorvivan.nursinghomeuser.entity.Sick;
import com.lorvivan.nursinghomeuser.map.MapOptions;
import com.lorvivan.nursinghomeuser.util.AppUtil;
import com.lorvivan.nursinghomeuser.util.ImageUtil;
import com.lorvivan.nursinghomeuser.widgets.CompatTextView;
import com.lorvivan.nursinghomeuser.widgets.popup.ComboPopupView;
import com.lorvivan.nursinghomeuser.widgets.popup.SickPopupView;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.util.BitmapUtil;
import com.fenbetor.library.util.DateUtils;
import com.fenbetor.library.util.aes.Base64;
import com.fenbetor.library.widget.edittext.ClearEditText;
import com.fenbetor.library.widget.picker.WeekDayPicker2;
import com.fenbetor.library.widget.titlebar.Titlebar;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * 预约
 */
public class AppointFormActivity extends BaseActivity implements ComboPopupView.OnSureListener, SickPopupView.OnSureSickListener, WeekDayPicker2.OnPickListener {
    @BindView(R.id.title_bar)
    Titlebar mTitleBar;
    @BindView(R.id.tv_location)
    CompatTextView mTvLocation;
    @BindView(R.id.tv_date)
    CompatTextView mTvDate;
    @BindView(R.id.tv_item)
    CompatTextView mTvItem;
    @BindView(R.id.tv_patient)
    CompatTextView mTvPatient;
    @BindView(R.id.tv_sick)
    CompatTextView mTvSick;
    @BindView(R.id.tv_tool)
    CompatTextView mTvTool;
    @BindView(R.id.tv_certify)
    CompatTextView mTvCertify;
    @BindView(R.id.ll_certify)
    LinearLayout mLLCertify;
    @BindView(R.id.img_certify_1)
    ImageView mIvCertify1;
    @BindView(R.id.img_certify_2)
    ImageView mIvCertify2;
    @BindView(R.id.img_certify_3)
    ImageView mIvCertify3;
    @BindView(R.id.img_certify_4)
    ImageView mIvCertify4;
    @BindView(R.id.edt_describe)
    ClearEditText mEdtDescribe;
    @BindView(R.id.btn_appoint)
    Button mBtnAppoint;
    @BindView(R.id.rb_has)
    RadioButton mRbHas;
    @BindView(R.id.rb_no)
    RadioButton mRbNo;
    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;
    private ServiceDetails mServiceDetails;
    /**
     * Current total price shown in and returned by the combo popup; it starts from the service
     * price in initView and is replaced by onSure.
     */
    private int mPrice;
    /**
     * Form rows in screen order, each holding a view, its tip and a has-data flag; getTip and
     * setNextFocus both depend on this order.
     */
    private List<FormItem> mFormItems = new ArrayList<>();
    private List<CompatTextView> mViewItems = new ArrayList<>();
    /**
     * Count chosen in the combo popup, passed back into it so reopening it shows the last choice;
     * starts at 1.
     */
    private int mNum = 1;
    private String[] mTips;
    private List<Sick> mSickList = new ArrayList<>();
    /**
     * One list per certificate slot, 1 to 4; only the first path is used, and showImage replaces
     * the list with the picker's result.
     */
    private ArrayList<String> mImage1 = new ArrayList<>();
    private ArrayList<String> mImage2 = new ArrayList<>();
    private ArrayList<String> mImage3 = new ArrayList<>();
    private ArrayList<String> mImage4 = new ArrayList<>();
    private PhotoPicker.PhotoPickerBuilder mPhotoPickerBuilder;
    private int mCertifySlot;// 显示的图像的标记
    /**
     * Filled in field by field by the callbacks and sent as it stands by submit.
     */
    private AppointForm mForm = new AppointForm();
    /**
     * Created on the first date tap and reused afterwards, so its listener is set only once.
     */
    private WeekDayPicker2 mWeekDayPicker;

    @Override
    public int getContentViewId() {
        return R.layout.activity_appoint_form;
    }

    @Override
    public void initData() {
        // The order of these adds is the form order the tips are matched to by index; the tip
        // array must have no more entries than these six views, or get throws.
        mViewItems.add(mTvLocation);
        mViewItems.add(mTvDate);
        mViewItems.add(mTvItem);
        mViewItems.add(mTvPatient);
        mViewItems.add(mTvSick);
        mViewItems.add(mTvCertify);
        mTips = getResources().getStringArray(R.array.appoint_form_tip);
        for (int i = 0; i < mTips.length; i++) {
            mFormItems.add(new FormItem(mViewItems.get(i), mTips[i]));
        }
    }

    @Override
    public void initView() {
        // Service passed by the caller under "intent_service"; when it is absent the title and
        // price stay unset, while submit and the item and sick handlers still read it.
        mServiceDetails = (ServiceDetails) getIntent().getSerializableExtra("intent_service");
        if (mServiceDetails != null) {
            mTitleBar.setTitle(mServiceDetails.getName());
            mPrice = mServiceDetails.getPrice();
        }
        // The location row takes focus first because it has no earlier row to wait for.
        mTvLocation.setFocus(true);
    }

    @OnClick({R.id.tv_location, R.id.tv_date, R.id.tv_item, R.id.tv_patient, R.id.tv_sick,
            R.id.tv_certify, R.id.img_certify_1, R.id.img_certify_2, R.id.img_certify_3,
            R.id.img_certify_4, R.id.btn_appoint})
    public void onClick(View view) {
        // Every row except location runs check on itself first, which toasts the tip of the first
        // earlier row without data and blocks the action. For example, tapping the patient row
        // before a date is picked shows the date row's tip and opens nothing.
        switch (view.getId()) {
            case R.id.btn_appoint:
                submit();
                break;
            case R.id.img_certify_1:
                startPhotoPicker(mImage1, 1);
                break;
            case R.id.img_certify_2:
                startPhotoPicker(mImage2, 2);
                break;
            case R.id.img_certify_3:
                startPhotoPicker(mImage3, 3);
                break;
            case R.id.img_certify_4:
                startPhotoPicker(mImage4, 4);
                break;
            case R.id.tv_certify:
                if (check(mTvCertify)) {

                }
                break;
            case R.id.tv_date:
                if (check(mTvDate)) {
                    if (mWeekDayPicker == null) {
                        mWeekDayPicker = new WeekDayPicker2(this);
                        mWeekDayPicker.setOnPickListener(this);
                    }
                    mWeekDayPicker.show();
                }
                break;
            case R.id.tv_item:
                if (check(mTvItem)) {
                    ComboPopupView comboPopupView = new ComboPopupView(this);
                    // The popup starts from the service introduction and unit price plus the last
                    // count and total, and reports back through onSure.
                    comboPopupView.setDescribe(mServiceDetails.getIntroduction())
                            .setUnivalence(mServiceDetails.getPrice())
                            .setOnSureListener(this)
                            .setNum(mNum)
                            .setPrice(mPrice)
                            .showAtLocation(mLlParent, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_location:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                startActivityForResult(intent, Constant.REQUEST_CODE_SELECT_ADDRESS);
                break;
            case R.id.tv_patient:
                if (check(mTvPatient)) {
                    intent = new Intent(this, PatientManagerActivity.class);
                    startActivityForResult(intent, Constant.REQUEST_CODE_PATIENT);
                }
                break;
            case R.id.tv_sick:
                if (check(mTvSick)) {
                    // Diseases are fetched once per service and later taps reuse the cached list;
                    // the fetch result arrives as the "get_sick_by_service" event, which opens the
                    // popup.
                    if (mSickList != null && mSickList.size() > 0) {
                        SickPopupView sickPopupView = new SickPopupView(this, mSickList);
                        sickPopupView.setOnSureSickListener(this);
                        sickPopupView.showAtLocation(mLlParent, Gravity.BOTTOM, 0, 0);
                    } else {
                        showLoading();
                        MainController.getInstance().getSickByService(mServiceDetails.getId());
                    }
                }
                break;
        }
    }

    private void submit() {
        showLoading();
        // State is always "1", and the medic id is sent only when the signed-in user is a nurse.
        // The loading shown here is hidden by the "start_appoint" event, or on the certificate
        // path only after the upload event.
        mForm.setDetail(mEdtDescribe.getText().toString().trim());
        mForm.setState("1");
        mForm.setService_id(mServiceDetails.getId());
        boolean isNurse = MainController.getInstance().isNurse();
        if (isNurse) {
            mForm.setMedic_id(MainController.getInstance().getNurseId());
        }
        MainController.getInstance().startAppoint(mForm);
    }

    /**
     * 至少需要选择一张证件图片
     */
    private boolean check(ArrayList<String> list1, ArrayList<String> list2,
                          ArrayList<String> list3, ArrayList<String> list4) {
        boolean flag = false;
        if ((list1 == null || mImage1.size() <= 0)
                && (list2 == null || mImage2.size() <= 0)
                && (list3 == null || mImage3.size() <= 0)
                && (list4 == null || mImage4.size() <= 0)) {
            toast("请完善信息");
        } else {
            flag = true;
        }
        return flag;
    }

    private boolean hasExaminationCertificate(ArrayList<String> list1, ArrayList<String> list2,
                                              ArrayList<String> list3, ArrayList<String> list4) {
        // True when at least one of the four slot lists has an image; this decides whether
        // certificates are uploaded before payment.
        return (list1 != null && mImage1.size() > 0)
                || (list2 != null && mImage2.size() > 0)
                || (list3 != null && mImage3.size() > 0)
                || (list4 != null && mImage4.size() > 0);
    }

    private void startPhotoPicker(ArrayList<String> image, int slot) {
        // mCertifySlot must be set before the picker starts. showImage reads it to decide which slot
        // receives the result.
        mCertifySlot = slot;
        if (mPhotoPickerBuilder == null) {
            mPhotoPickerBuilder = PhotoPicker.builder()
                    .setShowCamera(true)
                    .setPhotoCount(1)
                    .setPreviewEnabled(false);
        }
        // The slot's current selection is passed in so the picker opens with it marked; only one
        // photo can be chosen.
        mPhotoPickerBuilder.setSelected(image).start(this);
    }

    @OnCheckedChanged({R.id.rb_has, R.id.rb_no})
    public void onCheckedChanged(RadioButton view) {
        // Switching the choice also reports the button that lost its check; only the checked one
        // counts, or hastool would end as the opposite of the choice.
        if (!view.isChecked()) {
            return;
        }
        // Both choices show the certificate row and enable the submit button; they differ only in
        // hastool, "1" for has and "0" for no.
        switch (view.getId()) {
            case R.id.rb_has:// 有
                mTvTool.setText("是否有打针工具");
                setFormItemHasData(mTvTool, true);
                setNextFocus();
                mLLCertify.setVisibility(View.VISIBLE);
                mForm.setHastool("1");
                mBtnAppoint.setEnabled(true);
                break;
            case R.id.rb_no:// 没有
                mTvTool.setText("是否有打针工具");
                setFormItemHasData(mTvTool, true);
                setNextFocus();
                mLLCertify.setVisibility(View.VISIBLE);
                mForm.setHastool("0");
                mBtnAppoint.setEnabled(true);
                break;
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "start_appoint":// 开始预约
                if (event.isSuccess()) {
                    AppointForm form = (AppointForm) event.getResult();
                    // The new appointment's id links the uploaded certificates to it; loading
                    // stays shown until the upload event finishes.
                    if (hasExaminationCertificate(mImage1, mImage2, mImage3, mImage4)) {
                        loadCertificates(form.getId());
                    } else {
                        toast("预约成功，请及时缴费");
                        Intent intent = new Intent(this, PaymentActivity.class);
                        // Payment gets its total from mForm.getPrice, which only onSure sets.
                        intent.putExtra("intent_string", String.valueOf(mForm.getPrice()));
                        intent.putExtra("intent_id", form.getId());
                        intent.putExtra("intent_flag", "flag_service");
                        startActivity(intent);
                        hideLoading();
                    }
                } else {
                    toast(event.getErrMessage());
                    hideLoading();
                }
                break;
            case "get_sick_by_service":// 获取相应服务的疾病
                if (event.isSuccess()) {
                    notifyDataSetChanged((List<Sick>) event.getResult());
                } else {
                    // On failure a single "无" option with id "-1" is added so the user can still
                    // choose; since the list is then non-empty, later taps show it without
                    // fetching again.
                    Sick sick = new Sick();
                    sick.setName("无");
                    sick.setId("-1");
                    mSickList.add(sick);
                    SickPopupView sickPopupView = new SickPopupView(this, mSickList);
                    sickPopupView.setOnSureSickListener(this);
                    sickPopupView.showAtLocation(mLlParent, Gravity.BOTTOM, 0, 0);
                }
                hideLoading();
                break;
            case "upload_certificate":
                if (event.isSuccess()) {
                    toast("预约成功，请及时缴费");
                    // The upload result carries the task id used for payment, in place of the
                    // appointment id.
                    String taskId = (String) event.getResult();
                    Intent intent = new Intent(this, PaymentActivity.class);
                    intent.putExtra("intent_string", String.valueOf(mForm.getPrice()));
                    intent.putExtra("intent_id", taskId);
                    intent.putExtra("intent_flag", "flag_service");
                    startActivity(intent);
                } else {
                    toast(event.getErrMessage());
                }
                hideLoading();
                break;
        }
    }

    // 上传证件
    private void loadCertificates(String id) {
        // Slot numbers "1" to "4" go into each Certificate's no, and only slots holding an image
        // are sent, all in one upload call.
        List<Certificate> certificates = new ArrayList<>();
        if (mImage1 != null && mImage1.size() > 0) {
            certificates.add(getCertificateInfo(mImage1, "1", id));
        }
        if (mImage2 != null && mImage2.size() > 0) {
            certificates.add(getCertificateInfo(mImage2, "2", id));
        }
        if (mImage3 != null && mImage3.size() > 0) {
            certificates.add(getCertificateInfo(mImage3, "3", id));
        }
        if (mImage4 != null && mImage4.size() > 0) {
            certificates.add(getCertificateInfo(mImage4, "4", id));
        }
        MainController.getInstance().uploadCertificate(certificates);
    }

    private Certificate getCertificateInfo(List<String> image, String no, String id) {
        Certificate certificate = null;
        // Returns null for an empty list; loadCertificates only calls it with a non-empty one. The
        // first path is loaded, compressed by BitmapUtil with the value 2048 and Base64-encoded
        // into img.
        if (image != null && image.size() > 0) {
            certificate = new Certificate();
            certificate.setNo(no);
            certificate.setTask_id(id);
            String src = image.get(0);
            certificate.setImg(Base64.encode(BitmapUtil.compressImageQuality(BitmapUtil.getImage(src), 2048)));
            // The name is taken between the last '/' and the last '.'. For example,
            // "/sdcard/DCIM/IMG_001.jpg" gives name "IMG_001" and type "jpg"; a file name without a
            // '.' is the whole name, with an empty type.
            int start = src.lastIndexOf("/");
            int end = src.lastIndexOf(".") > start ? src.lastIndexOf(".") : src.length();
            String name = src.substring(start + 1, end);
            // Names longer than 25 characters are replaced by the current time text followed by
            // the slot number.
            if (!TextUtils.isEmpty(name) && name.length() > 25) {
                name = DateUtils.getCurrentTimeLite() + no;
            }
            certificate.setName(name);
            certificate.setType(src.substring(Math.min(end + 1, src.length())));
        }
        return certificate;
    }

    private void notifyDataSetChanged(List<Sick> list) {
        // The list is rebuilt each time with "无" (id "-1") first and the fetched diseases after
        // it, so an empty result still offers one choice.
        mSickList.clear();
        Sick sick = new Sick();
        sick.setName("无");
        sick.setId("-1");
        mSickList.add(sick);
        if (list != null && list.size() > 0) {
            mSickList.addAll(list);
        }
        SickPopupView sickPopupView = new SickPopupView(this, mSickList);
        sickPopupView.setOnSureSickListener(this);
        sickPopupView.showAtLocation(mLlParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address result: the description is shown and the address id goes into mForm.
        if (Constant.REQUEST_CODE_SELECT_ADDRESS == requestCode && Constant.RESULT_CODE_SELECT_ADDRESS == resultCode) {// 选择地址
            if (data != null) {
                String desc = data.getStringExtra("intent_select_address");
                String id = data.getStringExtra("intent_id");
                mTvLocation.setText(desc);
                setFormItemHasData(mTvLocation, true);
                setNextFocus();

                mForm.setAddress_id(id);
            }
        } else if (Constant.REQUEST_CODE_PATIENT == requestCode && Constant.RESULT_CODE_PATIENT == resultCode) {// 选择患者
            if (data != null) {
                Patient patient = (Patient) data.getSerializableExtra("intent_patient");
                String sex = "女";
                // Sex "2" shows 女 and any other value shows 男; age is derived from the ID card
                // number and the relation is mapped to text, and all four are joined by full-width
                // spaces with 岁 after the age.
                if ("2".equals(patient.getSex())) {
                    sex = "女";
                } else {
                    sex = "男";
                }
                int age = AppUtil.getOldFromIdCard(patient.getIdcard());
                String relation = MapOptions.getRelation(patient.getRelation());
                mTvPatient.setText(String.format("%1$s\u3000%2$s\u3000%3$s岁\u3000%4$s", patient.getName(), sex, age, relation));
                setFormItemHasData(mTvPatient, true);
                setNextFocus();

                mForm.setPatient_id(patient.getId());
            }
        } else if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == 666) && data != null) {
            showImage(data);
        }
    }

    private void showImage(Intent data) {
        // The slot's list is replaced by the returned "SELECTED_PHOTOS" list and its first path is
        // shown in that slot's image; a slot value outside 1 to 4 does nothing.
        switch (mCertifySlot) {
            case 1:
                mImage1 = data.getStringArrayListExtra("SELECTED_PHOTOS");
                ImageUtil.loadImage(this, mIvCertify1, mImage1.get(0));
                break;
            case 2:
                mImage2 = data.getStringArrayListExtra("SELECTED_PHOTOS");
                ImageUtil.loadImage(this, mIvCertify2, mImage2.get(0));
                break;
            case 3:
                mImage3 = data.getStringArrayListExtra("SELECTED_PHOTOS");
                ImageUtil.loadImage(this, mIvCertify3, mImage3.get(0));
                break;
            case 4:
                mImage4 = data.getStringArrayListExtra("SELECTED_PHOTOS");
                ImageUtil.loadImage(this, mIvCertify4, mImage4.get(0));
                break;
        }
    }

    private boolean check(CompatTextView beforeView) {
        String tip = getTip(beforeView);
        if (!TextUtils.isEmpty(tip)) {
            toast(tip);
            return false;
        }
        return true;
    }

    /**
     * 获取所在view之前的焦点提醒
     */
    private String getTip(CompatTextView beforeView) {
        // Walks the rows in form order and stops at beforeView, returning the tip of the first
        // earlier row without data, or null when every earlier row is filled. A view not among the
        // rows is checked against all of them.
        String tip = null;
        for (FormItem formItem : mFormItems) {
            if (formItem.getView() == beforeView) {
                break;
            }
            if (!formItem.isHasData()) {
                tip = formItem.getTip();
                break;
            }
        }
        return tip;
    }

    /**
     * 设置对应view是否已录入数据
     */
    private void setFormItemHasData(CompatTextView view, boolean hasData) {
        // Null views and views not among the rows are ignored; only the first matching row is
        // updated.
        if (null == view) {
            return;
        }
        for (FormItem formItem : mFormItems) {
            if (view == formItem.getView()) {
                formItem.setHasData(hasData);
                return;
            }
        }
    }

    /**
     * 设置下一个可获取焦点的view
     */
    private void setNextFocus() {
        // Focus goes to the first row still without data, so filling rows out of order sends focus
        // back to the earliest gap. The radio buttons are enabled only once the tool row reports
        // focus.
        for (FormItem formItem : mFormItems) {
            if (!formItem.isHasData()) {
                formItem.getView().setFocus(true);
                break;
            }
        }
        if (mTvTool.isFocus()) {
            mRbHas.setEnabled(true);
            mRbNo.setEnabled(true);
        }
    }

    @Override
    public void onPicked(String picked, String hour, String minute) {
        // Example: picked "今天", hour "09" and minute "30" show "今天09:30".
        mTvDate.setText(String.format("%1$s%2$s:%3$s", picked, hour, minute));
        setFormItemHasData(mTvDate, true);
        setNextFocus();

        // 判断提交时间
        if (picked.contains("今天")) {
            // DateUtils.PATTERN is a shared static pattern, set here so getCurrentDate includes
            // the weekday, and 周 is rewritten as 星期. Seconds are fixed at ":00"; other days use
            // the picked text as the date.
            DateUtils.PATTERN = "yyyy-MM-dd E";
            String currentDate = DateUtils.getCurrentDate();
            if (!TextUtils.isEmpty(currentDate)) {
                if (currentDate.contains("周")) {
                    currentDate = currentDate.replace("周", "星期");
                }
            }
            mForm.setAppointment_time(currentDate + " " + hour + ":" + minute + ":00");
        } else {
            mForm.setAppointment_time(picked + " " + hour + ":" + minute + ":00");
        }
    }

    @Override
    public void onSure(int price, int num) {
        mPrice = price;
        mNum = num;
        // Example: price 120 and num 2 show "￥120/2次"; both values also go into mForm and are kept
        // for the next popup.
        mTvItem.setText(String.format("￥%1$s/%2$s次", price, num));
        setFormItemHasData(mTvItem, true);
        setNextFocus();
        mForm.setAmount(num);
        mForm.setPrice(price);
    }

    @Override
    public void onSureSick(String id, String name) {
        mTvSick.setText(name);
        setFormItemHasData(mTvSick, true);
        setNextFocus();
        // Choosing any disease, including "无" with id "-1", enables submit and shows the
        // certificate row.
        mForm.setDisease_id(id);
        mBtnAppoint.setEnabled(true);
        mLLCertify.setVisibility(View.VISIBLE);
    }
}
