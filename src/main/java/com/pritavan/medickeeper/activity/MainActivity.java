/*
 * Hosts four tab screens in one container and switches between them, keeping each screen alive
 * once it has been created. On start it parses the login JSON passed in the "login_rep" extra into
 * static company and shop fields that other code can read, and wires the four tab buttons to
 * selectFragment. It then either opens the first tab or, after the activity is recreated, takes
 * back the fragments that onSaveInstanceState stored. Each tab switch hides every existing
 * fragment, marks the chosen button as selected, and adds or shows the chosen fragment, all in one
 * transaction. It also listens on the default EventBus to hide the order badge, and stops
 * listening when destroyed.
 */
package com.pritavan.medickeeper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavan.medickeeper.MedicApplication;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.api.response.LoginInfo;
import com.pritavan.medickeeper.event.NewsScanedEvent;
import com.pritavan.medickeeper.fragment.GetHomeFragment;
import com.pritavan.medickeeper.fragment.MachineFragment;
import com.pritavan.medickeeper.fragment.OrderFragment;
import com.pritavan.medickeeper.fragment.SettingsFragment;
import com.pritavan.medickeeper.model.constant.MKConstant;
import com.pritavan.medickeeper.util.GsonUtils;
import com.pritavan.medickeeper.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Log tag prefix used by every Log.i call in this class.
     */
    private static final String TAG = "MainActivity === ";
    /**
     * The tab buttons and badge are assigned by ButterKnife.bind in onCreate, so they are null
     * before that call runs.
     */
    @BindView(R.id.machineButton)
    LinearLayout machineButton;
    @BindView(R.id.getHomeButton)
    LinearLayout getHomeButton;
    @BindView(R.id.orderButton)
    RelativeLayout orderButton;
    @BindView(R.id.settingsButton)
    LinearLayout settingsButton;
    @BindView(R.id.iv_machine)
    ImageView iv_machine;
    @BindView(R.id.tv_machine)
    TextView tv_machine;

    /**
     * Count badge on the order tab; onOrderRecordScanedEvent hides it once the news has been
     * scanned.
     */
    @BindView(R.id.tv_tab_order_news_count)
    TextView tv_tab_order_news_count;

    /**
     * Static copies of the parsed login result, overwritten on every onCreate; list is also
     * assigned to MKConstant.shopList, so both names refer to the same list object.
     */
    public static String companyName;
    public static String companyId;
    public static List<LoginInfo.ShopInfo> list;

    /**
     * Both are reassigned on every selectFragment call, and each transaction is committed once.
     */
    private FragmentManager fm;
    private FragmentTransaction transaction;

    //保存Fragment
    private Fragment machineFragment;
    private Fragment getHomeFragment;
    private Fragment orderFragment;
    private Fragment settingsFragment;

    //保存4个Fragment的集合
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Bundle keys that onSaveInstanceState writes each fragment under and onCreate reads it back
     * from; both sides must use the same key.
     */
    private static final String MACHINE_FRAGMENT_KEY = "machineFragment";
    private static final String GETHOME_FRAGMENT_KEY = "getHomeFragment";
    private static final String ORDER_FRAGMENT_KEY = "orderFragment";
    private static final String SETTING_FRAGMENT_KEY = "settingsFragment";

    /**
     * Starts the screen with no extras; the login data that onCreate parses comes only from the
     * two-argument launch.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * loginRep is the login response as a JSON string, which onCreate parses into LoginInfo.
     */
    public static void launch(Context context, String loginRep) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra("login_rep", loginRep));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MedicApplication.addActivity(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#2AA3E6"));
        // Must run before the listeners below are attached, because it assigns the button fields
        // they are set on.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events stop arriving once the activity
        // is gone.
        EventBus.getDefault().register(this);
        LoginInfo loginInfo = GsonUtils.fromJsonString(getIntent().getStringExtra("login_rep"), LoginInfo.class);
        companyName = loginInfo.companyName;
        companyId = loginInfo.companyId;
        list = loginInfo.list;
        MKConstant.shopList = list;
        //注册
        machineButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        getHomeButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);

        //判断activity是否被回收，fragment默认存在
        if (savedInstanceState != null) {
            //获取activity中保存的fragment对象，并缓存在集合中
            this.machineFragment = (MachineFragment) getSupportFragmentManager().getFragment(savedInstanceState, MACHINE_FRAGMENT_KEY);
            // getFragment returns null for keys that were never saved, so a tab not opened before
            // recreation stays null and selectFragment creates it later. Keeping the restored
            // instances means later hide and show calls act on the fragments the manager
            // re-attached, instead of adding duplicates to lay_frame.
            this.getHomeFragment = (GetHomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, GETHOME_FRAGMENT_KEY);
            this.orderFragment = (OrderFragment) getSupportFragmentManager().getFragment(savedInstanceState, ORDER_FRAGMENT_KEY);
            this.settingsFragment = (SettingsFragment) getSupportFragmentManager().getFragment(savedInstanceState, SETTING_FRAGMENT_KEY);

            //每次重建activity时，重新添加fragment
            addToList(machineFragment);
            addToList(getHomeFragment);
            addToList(orderFragment);
            addToList(settingsFragment);
        } else {
            // A fresh start opens the machine tab, page 0.
            selectFragment(0);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "MainActivity onSaveInstanceState");
        //保存fragment
        if (machineFragment != null) {
            // Only fragments that have been created are saved, because putFragment needs a
            // fragment the manager currently holds and tabs never opened are still null.
            getSupportFragmentManager().putFragment(outState, MACHINE_FRAGMENT_KEY, this.machineFragment);
        }
        if (getHomeFragment != null) {
            getSupportFragmentManager().putFragment(outState, GETHOME_FRAGMENT_KEY, this.getHomeFragment);
        }
        if (orderFragment != null) {
            getSupportFragmentManager().putFragment(outState, ORDER_FRAGMENT_KEY, this.orderFragment);
        }
        if (settingsFragment != null) {
            getSupportFragmentManager().putFragment(outState, SETTING_FRAGMENT_KEY, this.settingsFragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Null fragments from tabs that were never opened are skipped, so the list holds only the
     * fragments actually restored.
     */
    private void addToList(Fragment fragment) {
        if (fragment != null) {
            fragmentList.add(fragment);
        }
        Log.i(TAG, "fragmentList数量" + fragmentList.size());
    }

    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                //内容延伸到状态栏下方
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //将状态栏设置为透明
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    private void setNoStatuBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(attributes);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Page indices used by selectFragment and selectTab: 0 machine, 1 get-home, 2 order, 3
        // settings.
        switch (v.getId()) {
            case R.id.machineButton:
                selectFragment(0);
                break;
            case R.id.orderButton:
                selectFragment(2);
                break;
            case R.id.getHomeButton:
                selectFragment(1);
                break;
            case R.id.settingsButton:
                selectFragment(3);
                break;
            default:
                break;
        }
    }

    /**
     * Example: the machine tab is open and order has never been opened, then page 2 is chosen. The
     * machine fragment is hidden, orderButton is selected, and a new OrderFragment is added to
     * lay_frame. On the next choice of page 2 the existing instance is only shown. A page outside
     * 0 to 3 hides everything and adds nothing.
     */
    private void selectFragment(int page) {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // All fragments share lay_frame, so hiding them all first leaves only the chosen one
        // visible.
        hideFragment(transaction);
        selectTab(page);
        switch (page) {
            case 0:
                if (machineFragment == null) {
                    machineFragment = new MachineFragment();
                    transaction.add(R.id.lay_frame, machineFragment);
                    Log.i(TAG, "点击了设备界面");
                } else {
                    transaction.show(machineFragment);
                    Log.i(TAG, "点击了设备界面2");
                }
                break;
            case 1:
                if (getHomeFragment == null) {
                    getHomeFragment = new GetHomeFragment();
                    transaction.add(R.id.lay_frame, getHomeFragment);
                    Log.i(TAG, "点击了到家界面");
                } else {
                    transaction.show(getHomeFragment);
                    Log.i(TAG, "点击了到家界面2");
                }
                break;
            case 2:
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.lay_frame, orderFragment);
                    Log.i(TAG, "点击了订单界面");
                } else {
                    transaction.show(orderFragment);
                    Log.i(TAG, "点击了订单界面2");
                }
                break;
            case 3:
                if (settingsFragment == null) {
                    settingsFragment = new SettingsFragment();
                    transaction.add(R.id.lay_frame, settingsFragment);
                    Log.i(TAG, "点击了设置界面");
                } else {
                    Log.i(TAG, "点击了设置界面2");
                    transaction.show(settingsFragment);
                }
                break;

        }
        // commitAllowingStateLoss does not throw when it is called after the state has been saved;
        // the trade-off is that this change can be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Clears all four buttons and then sets one, so exactly one tab looks selected for pages 0 to
     * 3 and none for any other value.
     */
    private void selectTab(int page) {
        machineButton.setSelected(false);
        getHomeButton.setSelected(false);
        orderButton.setSelected(false);
        settingsButton.setSelected(false);
        switch (page) {
            case 0:
                machineButton.setSelected(true);
                break;
            case 1:
                getHomeButton.setSelected(true);
                break;
            case 2:
                orderButton.setSelected(true);
                break;
            case 3:
                settingsButton.setSelected(true);
                break;
        }
    }

    /**
     * Adds hide operations to the caller's transaction for the fragments that exist; nothing takes
     * effect until that transaction is committed.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (machineFragment != null) {
            transaction.hide(machineFragment);
            Log.i(TAG, "隐藏设备界面");
        }
        if (getHomeFragment != null) {
            transaction.hide(getHomeFragment);
            Log.i(TAG, "隐藏到家界面");
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
            Log.i(TAG, "隐藏订单界面");
        }
        if (settingsFragment != null) {
            transaction.hide(settingsFragment);
            Log.i(TAG, "隐藏设置界面");
        }
    }

    /**
     * Drops this activity's references to all four fragments; onDestroy calls it.
     */
    public void retreiveFragments() {
        machineFragment = null;
        getHomeFragment = null;
        orderFragment = null;
        settingsFragment = null;
    }


    // This method will be called when a NewsScanedEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRecordScanedEvent(NewsScanedEvent event) {
        if (event.news.scaned_news) {
            tv_tab_order_news_count.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        retreiveFragments();
        MedicApplication.exitPrograms();
    }
}
