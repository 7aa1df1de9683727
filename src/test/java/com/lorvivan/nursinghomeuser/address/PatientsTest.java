/*
 * Drives the patient list screen and the patient edit form the way a signed-in user would, under
 * Robolectric. Each check looks at two places: what the screen shows, and the server-side list
 * that Screens.patients reads back. The first test adds, edits and deletes one patient and watches
 * the list follow each change. The second test feeds one add form a series of bad entries and
 * expects each to be refused with its own toast. Each test signs in with a phone number no other
 * test uses, and the first expects its list to start empty.
 */
package com.lorvivan.nursinghomeuser.address;

import static com.lorvivan.nursinghomeuser.booking.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.home.PatientEditActivity;
import com.lorvivan.nursinghomeuser.activity.home.PatientManagerActivity;
import com.lorvivan.nursinghomeuser.booking.Screens;
import com.lorvivan.nursinghomeuser.entity.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** 患者管理 (the appointment form opens it to pick) and 新增/修改病人信息. */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {

    /** As the appointment form's patient step opens it (its pick is tried in booking.AppointFormTest). */
    private static PatientManagerActivity openPatients(String phone) {
        // The app is started before signing in, and the patient list is then opened directly by
        // intent rather than through the appointment form.
        AppRunner.start();
        AppRunner.signIn(phone);
        return AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), PatientManagerActivity.class));
    }

    /**
     * Only sets the fields. Nothing is checked until the title-bar right button is tapped, which
     * is why the second test can refill and resubmit the same open form.
     */
    private static void fill(PatientEditActivity edit, String name, String idCard) {
        ((EditText) edit.findViewById(R.id.edt_name)).setText(name);
        ((EditText) edit.findViewById(R.id.edt_idcard)).setText(idCard);
    }

    @Test
    public void aNewPatientIsListedEditedAndDeleted() {
        PatientManagerActivity patients = openPatients("13900091031");
        // The list loads asynchronously, so the empty-list tip is only visible after the load
        // returns nothing.
        AppRunner.waitFor(() -> patients.findViewById(R.id.ll_no_patient_tip).isShown());
        assertTrue(Screens.shown(patients).contains("您还没有添加患者"));

        tap(patients.findViewById(R.id.btn_add_patient));
        PatientEditActivity add = Screens.opened(patients, PatientEditActivity.class);
        // Women is tapped below because this same number with the form's default sex is refused
        // with a sex mismatch in the second test.
        fill(add, "李四", "11010519491231002X");
        tap(add.findViewById(R.id.rb_women));
        tap(add.getWindow().getDecorView(), "父母");
        tap(add.findViewById(R.id.ctv_titlebar_right));
        // A successful save finishes the form. Until that happens, the toast and the list are not
        // yet updated.
        AppRunner.waitFor(add::isFinishing);
        assertEquals("新增成功", Screens.toast());
        RecyclerView list = Screens.rows(patients, 1);
        // The first three texts of a row are name, relation and sex, in that order.
        assertEquals("[李四, 父母, 女]", AppRunner.texts(Screens.row(list, 0)).subList(0, 3).toString());

        Screens.menu(list, 0, "编辑");
        PatientEditActivity edit = Screens.opened(patients, PatientEditActivity.class);
        // The edit form opens prefilled with the saved name and ID number, under an edit title and
        // button.
        assertTrue(Screens.shown(edit).startsWith("[修改病人信息, 修改, 姓名, 李四, 身份证, 11010519491231002X"));
        ((EditText) edit.findViewById(R.id.edt_name)).setText("李四娘");
        tap(edit.findViewById(R.id.ctv_titlebar_right));
        AppRunner.waitFor(edit::isFinishing);
        assertEquals("修改成功", Screens.toast());
        // The list reloads asynchronously after the edit, so this waits for the new name rather
        // than reading the row at once.
        AppRunner.waitFor(() -> AppRunner.texts(Screens.row(list, 0)).contains("李四娘"));
        List<Patient> saved = Screens.patients();
        // The server keeps codes, not labels: women is saved as sex "2" and the relation 父母 as
        // "05".
        assertEquals("[李四娘, 2, 05]", "[" + saved.get(0).getName() + ", " + saved.get(0).getSex() + ", " + saved.get(0).getRelation() + "]");

        Screens.menu(list, 0, "删除");
        // Deleting removes the only row, so the adapter count drops to zero.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", Screens.toast());
        assertTrue(Screens.patients().isEmpty());
    }

    @Test
    public void theFormRefusesAnEmptyNameOrIdCardAnInvalidIdCardAndASexTheIdCardContradicts() {
        PatientManagerActivity patients = openPatients("13900091033");
        // Opens the same add form, this time through the tv_add_patient control instead of
        // btn_add_patient.
        tap(patients.findViewById(R.id.tv_add_patient));
        PatientEditActivity add = Screens.opened(patients, PatientEditActivity.class);
        // Each case is name, ID number, expected toast. They run in this order on one form, so
        // each case also proves that the earlier checks pass for its values.
        String[][] cases = {
                {"", "11010519491231002X", "请输入姓名"},
                {"李四", "", "请输入身份证号"},
                {"李四", "110105194912310021", "身份证号码无效，不是合法的身份证号码"},
                {"李四", "11010519491231002X", "性别与身份证中性别不符合"},
        };
        // The fields are overwritten every pass, so no value carries over from the previous case.
        for (String[] testCase : cases) {
            fill(add, testCase[0], testCase[1]);
            tap(add.findViewById(R.id.ctv_titlebar_right));
            assertEquals(testCase[2], Screens.toast());
        }
        // No refused entry may close the form or reach the server.
        assertTrue(!add.isFinishing() && Screens.patients().isEmpty());
    }
}
