/*
 * Edits the personal information screen from end to end. Each field changes through its own editor
 * or picker, and the result is handed back to the setting screen by calling its onActivityResult
 * directly. Saving sends the fields to the test server, which the test reads back. edit, handBack
 * and pick hold the shared steps: typing into the editor and saving, delivering the editor's
 * result under the field's request code, and picking a row of a city list by its value.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.warmtel.expandtab.KeyValueBean;

import org.json.JSONObject;
import org.junit.Test;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.home.SelectCityActivity;
import cn.jalmerel.policyexpress.ui.mine.account.UserInfoEditActivity;
import cn.jalmerel.policyexpress.ui.mine.account.UserInfoSettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J35 editing the personal information.
 */
public class ProfileTest extends MineAreaBase {

    /** Opens the editor the row starts, types the text and saves; returns the editor. */
    private UserInfoEditActivity edit(UserInfoSettingActivity setting, int rowId, String text) {
        click(setting, rowId);
        UserInfoEditActivity editor = next(UserInfoEditActivity.class);
        ((EditText) editor.findViewById(R.id.edit_input)).setText(text);
        // The title-bar action saves the editor.
        click(editor, R.id.tv_second_title);
        return editor;
    }

    /**
     * The editor's result isn't delivered back by itself here, so this checks for RESULT_OK and
     * passes the editor's result intent to the setting screen under the given request code.
     */
    private void handBack(UserInfoSettingActivity setting, int requestCode, UserInfoEditActivity editor) {
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(setting).callOnActivityResult(requestCode, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    /**
     * Clicks the first row whose KeyValueBean value equals the given text, passing the position as
     * the id too; a missing value throws AssertionError instead of going on with nothing picked.
     */
    private void pick(ListView list, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (value.equals(((KeyValueBean) list.getAdapter().getItem(i)).getValue())) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + value);
    }

    @Test
    public void editNicknameAndIndustryAndSave() throws Exception {
        loginAs("13800000002", "secret1");
        View page = openMine();
        assertEquals("个人信息", ((TextView) page.findViewById(R.id.tv_user_change)).getText().toString());
        click(page.findViewById(R.id.tv_user_change));
        UserInfoSettingActivity setting = next(UserInfoSettingActivity.class);
        // Before a nickname is set, the name row shows the phone with its middle four digits
        // masked.
        assertEquals("138****0002", ((TextView) setting.findViewById(R.id.tv_nick_name)).getText().toString());

        UserInfoEditActivity editor = edit(setting, R.id.tv_nick_name, "小王");
        assertTrue(editor.isFinishing());
        // Request code 13 carries the nickname; the setting screen shows it only once the result
        // arrives.
        handBack(setting, 13, editor);
        assertEquals("小王", ((TextView) setting.findViewById(R.id.tv_nick_name)).getText().toString());

        click(setting, R.id.tv_industry);
        // The industry picker is a dialog fragment whose rows are TextViews in one container;
        // tapping the matching row fills in the field.
        ViewGroup rows = dialogOf(setting).getView().findViewById(R.id.ll_list_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("生物医药".equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                click(rows.getChildAt(i));
            }
        }
        assertEquals("生物医药", ((TextView) setting.findViewById(R.id.tv_industry)).getText().toString());

        click(setting, R.id.rl_address);
        SelectCityActivity city = next(SelectCityActivity.class);
        // The city screen holds two lists side by side, provinces first and then the chosen
        // province's cities; picking a city finishes the screen.
        ViewGroup lists = (ViewGroup) ((ViewGroup) city.findViewById(R.id.content_container)).getChildAt(0);
        pick((ListView) lists.getChildAt(0), "广东");
        pick((ListView) lists.getChildAt(1), "深圳");
        assertTrue(city.isFinishing());
        // Request code 11 carries the picked city back.
        shadowOf(setting).callOnActivityResult(11, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals("深圳", ((TextView) setting.findViewById(R.id.tv_address)).getText().toString());

        click(setting, R.id.tv_second_title);
        // Saving updates the cached profile later, so the test waits for the new nickname before
        // reading the server.
        waitUntil(() -> "小王".equals(PbApplication.instance.getUserInfo().getShowUserName()));
        assertEquals("保存成功", toast());
        JSONObject saved = new JSONObject(post("/user-auth/userinfo/app/getUserInfo", "tokenKey", ApiRequest.ApiConfig.token))
                .getJSONObject("JsonContent");
        assertEquals("小王", saved.getString("showUserName"));
        assertEquals("生物医药", saved.getString("industryName"));
        assertEquals(4403, saved.getInt("cityId"));
        // the screen closes shortly after
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void editorRejectsEmptyTextAndBadEmail() throws Exception {
        loginAs("13800000003", "secret1");
        UserInfoSettingActivity setting = launch(UserInfoSettingActivity.class);
        // Saving an empty email text is refused with the content-empty toast.
        UserInfoEditActivity editor = edit(setting, R.id.rl_email, "");
        assertEquals("内容不能为空", toast());
        ((EditText) editor.findViewById(R.id.edit_input)).setText("wang@mail");
        click(editor, R.id.tv_second_title);
        assertEquals("邮箱格式不正确!", toast());
        assertFalse(editor.isFinishing());
        ((EditText) editor.findViewById(R.id.edit_input)).setText("wang@mail.cn");
        click(editor, R.id.tv_second_title);
        // Request code 17 carries the email back.
        handBack(setting, 17, editor);
        assertEquals("wang@mail.cn", ((TextView) setting.findViewById(R.id.tv_email)).getText().toString());
    }
}
