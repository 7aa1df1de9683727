/*
 * Lets the user add a new patient or edit an existing one, depending on whether an intent_patient
 * extra was passed in. initData picks the mode, and initView builds the relation tags and, in edit
 * mode, fills the form from that patient. The radio group and tag listeners keep mSex and
 * mRelative current. Save validates the input, calls MainController, then waits for the matching
 * add_patient or modify_patient DataEvent to close the screen or report the error.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.login.LoginActivity;
import com.lorvivan.nursinghomeuser.adapter.RelativeAdapter;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Patient;
import com.lorvivan.nursinghomeuser.entity.Relative;
import com.lorvivan.nursinghomeuser.map.MapOptions;
import com.lorvivan.nursinghomeuser.util.AppUtil;
import com.lorvivan.nursinghomeuser.util.IdCheckUtil;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.edittext.ClearEditText;
import com.fenbetor.library.widget.titlebar.Titlebar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 新增、编辑病人信息
 */
public class PatientEditActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, TagFlowLayout.OnTagClickListener {


    @BindView(R.id.title_bar)
    Titlebar mTitlebar;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.edt_name)
    ClearEditText mEdtName;
    @BindView(R.id.edt_idcard)
    ClearEditText mEdtIdcard;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_women)
    RadioButton mRbWomen;
    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;
    /**
     * Sex code sent to the server: "1" for the man button and "2" for the woman button. It starts
     * as "1", and check() rejects the form unless it equals the sex derived from the ID card.
     */
    private String mSex = "1";
    /**
     * Key of the selected relation tag, sent with add or modify. It keeps this starting value
     * until a tag is clicked or edit mode copies the patient's relation.
     */
    private String mRelative = "01";
    private Patient mPatient;
    /**
     * Set only when a patient was passed in. It switches the title, the right button text and the
     * save call to the modify path.
     */
    private boolean isModify;
    /**
     * Relations shown as tags. Tag positions index straight into this list, so its order must
     * match the adapter's.
     */
    private List<Relative> mRelativeList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_patient_edit;
    }

    @Override
    public void initData() {
        // A missing extra leaves mPatient null, which means add mode.
        mPatient = (Patient) getIntent().getSerializableExtra("intent_patient");
        if (mPatient != null) {
            isModify = true;
        }
    }

    @Override
    public void initView() {
        Map<String, String> relationMap = MapOptions.relationMap();
        for (String key : relationMap.keySet()) {
            mRelativeList.add(new Relative(key, relationMap.get(key)));
        }

        // Sorted by Relative's own ordering before the adapter gets it. onTagClick and
        // getPositionByRelative both map positions through this same sorted list.
        Collections.sort(mRelativeList);
        RelativeAdapter relativeAdapter = new RelativeAdapter(mRelativeList);
        mTagFlowLayout.setAdapter(relativeAdapter);
        mTagFlowLayout.setOnTagClickListener(this);
        mRgSex.setOnCheckedChangeListener(this);

        if (isModify) {
            // Preselects the tag whose key equals the patient's relation, falling back to position
            // 0 when none matches.
            relativeAdapter.setSelectedList(getPositionByRelative(mPatient.getRelation()));
            mEdtName.setText(mPatient.getName());
            mEdtIdcard.setText(mPatient.getIdcard());
            // setSex sets mSex and checks a button. Any resulting onCheckedChanged call writes the
            // same code back.
            setSex(mPatient);
            mRelative = mPatient.getRelation();
            mTitlebar.setTitle("修改病人信息");
            mTitlebar.getRightCtv().setText("修改");
        } else {
            // In add mode the first tag is shown selected, while mRelative keeps its starting
            // value until a tag is clicked.
            relativeAdapter.setSelectedList(0);
        }
    }

    @OnClick({R.id.ctv_titlebar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_titlebar_right:
                save();
                break;
        }
    }


    private void save() {
        // Trimmed, so a name or ID card of only spaces counts as empty in check().
        String name = mEdtName.getText().toString().trim();
        String idCard = mEdtIdcard.getText().toString().trim();
        // Loading is shown only after validation passes; onEvent hides it when the server answers.
        if (check(name, idCard)) {
            showLoading();
            if (isModify) {
                // Modify reuses the passed-in patient's id with the edited fields.
                MainController.getInstance().modifyPatient(mPatient.getId(), name, idCard, mSex, mRelative);
            } else {
                MainController.getInstance().addPatient(name, idCard, mSex, mRelative);
            }
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        // Both events are handled alike. Error code "4" sends the user to login, other failures
        // show the server message, and loading is hidden in every case.
        switch (event.getEventCode()) {
            case "add_patient":
                if (event.isSuccess()) {
                    toast("新增成功");
                    finish();
                } else {
                    if ("4".equals(event.getErrorCode())) {
                        toast("请重新登录");
                        startActivity(LoginActivity.class);
                    } else {
                        toast(event.getErrMessage());
                    }
                }
                hideLoading();
                break;
            case "modify_patient":
                if (event.isSuccess()) {
                    toast("修改成功");
                    finish();
                } else {
                    if ("4".equals(event.getErrorCode())) {
                        toast("请重新登录");
                        startActivity(LoginActivity.class);
                    } else {
                        toast(event.getErrMessage());
                    }
                }
                hideLoading();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_man:
                mSex = "1";
                break;
            case R.id.rb_women:
                mSex = "2";
                break;
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The clicked position is looked up in the sorted list to get the key that save() sends.
        mRelative = mRelativeList.get(position).getKey();
        return false;
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast: empty name, empty ID
     * card, invalid ID card, then sex mismatch. For example, a valid card whose derived sex is "2"
     * while the man button is checked (mSex "1") is rejected.
     */
    private boolean check(String name, String idCard) {
        if (TextUtils.isEmpty(name)) {
            toast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(idCard)) {
            toast("请输入身份证号");
            return false;
        }
        IdCheckUtil.ErrorMsg errorMsg = new IdCheckUtil.ErrorMsg();
        if (!IdCheckUtil.checkIDCardValidate(idCard, errorMsg)) {
            toast(errorMsg.getMsg());
            return false;
        }

        if (!mSex.equals(AppUtil.getSexFromIdCard(idCard))) {
            toast("性别与身份证中性别不符合");
            return false;
        }
        return true;
    }

    /**
     * Linear search over the sorted relation list. A null, empty or unknown relation returns 0,
     * the first tag.
     */
    private int getPositionByRelative(String relative) {
        if (!TextUtils.isEmpty(relative)) {
            for (int i = 0; i < mRelativeList.size(); i++) {
                if (relative.equals(mRelativeList.get(i).getKey())) {
                    return i;
                }
            }
        }
        return 0;
    }


    /**
     * mSex copies the stored value as is. Any value other than "2", including null, checks the man
     * button.
     */
    public void setSex(Patient patient) {
        mSex = patient.getSex();
        if ("2".equals(patient.getSex())) {
            mRbWomen.setChecked(true);
        } else {
            mRbMan.setChecked(true);
        }
    }

}
