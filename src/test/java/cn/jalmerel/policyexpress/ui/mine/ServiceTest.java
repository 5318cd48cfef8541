/*
 * Robolectric tests that drive the mine page's customer service list and feedback form against the
 * test server. Each test logs in, opens the mine page and taps through to the screen under test.
 * The first test checks the intents and toasts the contact rows produce. The second test first
 * checks that invalid input never reaches the server. It then builds a picture grid, submits the
 * form and reads back the report the server stored.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import cn.jalmerel.policyexpress.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J48 customer service and J49 feedback.
 */
public class ServiceTest extends MineAreaBase {

    @Test
    public void contactsDialOpenQqAndPages() throws Exception {
        loginAs("13800000031", "secret1");
        View page = openMine();
        click(page.findViewById(R.id.tv_mine_service));
        MemberServiceActivity service = next(MemberServiceActivity.class);
        ListView list = service.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter() != null);
        // only phone, QQ and page contacts are offered; the server's other kind is left out
        assertEquals(3, list.getAdapter().getCount());
        // The second row shows the QQ contact as label, number and a trailing newline, all in one
        // text.
        assertEquals("客服QQ\n10000001\n", textOf(list.getAdapter().getView(1, null, list)));

        // The phone row must only prefill the dialer through ACTION_DIAL with a tel: URI; it must
        // not place a call.
        click(list.getAdapter().getView(0, null, list));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());

        // No QQ client is installed in the test environment, so the QQ row can only answer with a
        // toast.
        click(list.getAdapter().getView(1, null, list));
        assertEquals("未安装QQ客户端", toast());

        // A fake browser is registered for exactly this page URL so that the package manager
        // resolves the VIEW intent; the third row's launch is then checked by its data URI alone.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "/pages/page/2.html"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(browse, browser);
        click(list.getAdapter().getView(2, null, list));
        assertEquals(browse.getData(), nextStarted().getData());
    }

    /**
     * Writes a real 8x8 PNG named shotN.png into the cache directory, so the upload carries a real
     * file and name; for example, picture(2) becomes the shot2.png checked after submitting.
     */
    private static LocalMedia picture(int n) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new LocalMedia(file.getPath(), 0, 1, "image/png");
    }

    /** The grid cell at the position, as laid out on the screen. */
    private static View cell(RecyclerView grid, int position) {
        // RecyclerView creates view holders only during layout, so the grid is measured at 480
        // wide (exactly) and at most 800 tall, then laid out; without this,
        // findViewHolderForAdapterPosition would find no holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feedbackWithPicturesReachesServer() throws Exception {
        loginAs("13800000032", "secret1");
        View page = openMine();
        click(page.findViewById(R.id.tv_mine_suggestion));
        SuggestionActivity suggestion = next(SuggestionActivity.class);
        TextView hotline = suggestion.findViewById(R.id.feedback_title);
        // The title's hotline text arrives from the server, so the form is used only once it ends
        // with the phone number.
        waitUntil(() -> hotline.getText().toString().endsWith("客服电话400-000-0000"));

        EditText content = suggestion.findViewById(R.id.et_content);
        EditText contact = suggestion.findViewById(R.id.et_contact);
        content.setText("列表加载慢");
        contact.setText("13800000032");
        // Content is checked before the contact: "列表加载慢" has five characters, fewer than the ten
        // required.
        click(suggestion, R.id.tv_second_title);
        assertEquals("反馈内容至少10个字", toast());
        content.setText("政策列表翻页时加载很慢，希望改进");
        // With valid content, the five-digit contact is now rejected as a phone number.
        contact.setText("12345");
        click(suggestion, R.id.tv_second_title);
        assertEquals("请输入正确的手机号", toast());
        // Neither refused attempt may reach the server, so its report list is still empty.
        assertEquals("[]", server.reports());

        // the gallery offers five pictures: four are taken and the add cell goes away
        PictureSelector.setGalleryResult(Arrays.asList(picture(0), picture(1), picture(2), picture(3), picture(4)));
        RecyclerView grid = suggestion.findViewById(R.id.recyclerView);
        // While the grid is empty, cell 0 is the add cell; tapping it takes the stubbed gallery
        // result.
        click(cell(grid, 0));
        // The stub is cleared so that no later tap picks up the same five pictures again.
        PictureSelector.setGalleryResult(null);
        assertEquals(4, grid.getAdapter().getItemCount());
        // At position 3 the fourth picture sits where the add cell would otherwise be.
        assertEquals(2, grid.getAdapter().getItemViewType(3));
        // removing one brings the add cell back
        click(cell(grid, 1).findViewById(R.id.iv_grid_delete));
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getAdapter().getItemViewType(3));

        contact.setText("13800000032");
        click(suggestion, R.id.tv_second_title);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("意见反馈提交成功，感谢您的反馈！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The stored report carries the contact number as reportTitle and the three remaining
        // files in grid order, so index 1 is shot2.png.
        JSONObject report = new JSONArray(server.reports()).getJSONObject(0);
        assertEquals("政策列表翻页时加载很慢，希望改进", report.getString("reportContent"));
        assertEquals("13800000032", report.getString("reportTitle"));
        JSONArray files = report.getJSONArray("files");
        assertEquals(3, files.length());
        assertEquals("shot2.png", files.getJSONObject(1).getString("name"));
        assertTrue(report.getInt("userId") > 0);
        // After a successful submit the form clears its content field.
        assertEquals("", content.getText().toString());
    }
}
