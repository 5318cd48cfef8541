package cn.jalmerel.policyexpress.ui.subscribe;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jalmerel.policyexpress.AppTestBase;
import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.ui.home.MainActivity;

import static org.junit.Assert.*;

public class SubscribeTest extends AppTestBase {

    private String addSub(String type, String keyword) throws Exception {
        return post("/subscribe/subscribe/app/addSubscribe", "tokenKey", ApiRequest.ApiConfig.token, "type", type, "keyword", keyword,
                "policyTypes", "", "ministrys", "", "fileLevels", "", "cityIds", "");
    }

    @Test
    public void tabShowsSubscriptions() throws Exception {
        loginAs("13800000001", "abc12345");
        System.out.println(addSub("1", "数字化转型"));
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("MainActivity", 3));
        settle(2000);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) System.out.println("F " + f);
        System.out.println(textOf(main.getWindow().getDecorView()));
        System.out.println("dot " + main.findViewById(R.id.tv_subscribe_dot).getVisibility());
    }
}
