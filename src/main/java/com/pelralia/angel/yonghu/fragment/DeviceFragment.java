/*
 * Runs the device tab. It binds the header views, builds a two-page pager of the verified and
 * unverified device lists, and loads the user's portrait from the server. The token comes from the
 * host through loadUserData or, when none has arrived yet, from PreferenceStorage when the view is
 * built. Adding a device is a chain of activity results: the add button starts a scan under
 * request 16, the scanned code is checked with isWifiDevice, and AddDeviceActivity starts under
 * request 1, whose result picks the page and reloads both lists. Each network call registers its
 * Disposable in the inherited disposables.
 */
package com.pelralia.angel.yonghu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.AddDeviceActivity;
import com.pelralia.angel.yonghu.activity.ScanDeviceActivity;
import com.pelralia.angel.yonghu.adapter.FragmentAdapter;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.CommonBooleanBean;
import com.pelralia.angel.yonghu.bean.UserDataBean;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Device tab of the main screen: the user's portrait (a tap opens the "my" tab), the add button
 * (scan a device's code, then add it) and two pages, the verified ("Y") and the unverified ("N")
 * device lists.
 */
public class DeviceFragment extends BaseFragment {

    /**
     * Bound by DeviceFragment_ViewBinding in onCreateView and nulled again in onDestroyView, so
     * these fields are usable only while the view exists.
     */
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.verified_tv)
    TextView verifiedTv;
    @BindView(R.id.verified_line)
    View verifiedLine;
    @BindView(R.id.unverified_tv)
    TextView unverifiedTv;
    @BindView(R.id.unverified_line)
    View unverifiedLine;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, which may happen only once
     * per bind.
     */
    Unbinder unbinder;

    private PreferenceStorage preferenceStorage;
    /**
     * The token of the last loadUserData call. The first call comes before the view exists, so it
     * is kept here and used once the view is created.
     */
    private String token;
    /**
     * Created in initViews each time the view is built; the pager adapter and loadDevices use the
     * same instances.
     */
    private VerifiedFragment verifiedFragment;
    private UnVerifiedFragment unVerifiedFragment;
    private ArrayList<Fragment> fragments;
    private FragmentAdapter adapter;
    /**
     * Optional: a tap on the portrait does nothing until the host sets it.
     */
    private OnJumpClick onJumpClick;

    /**
     * Asks the host to show the "my" tab.
     */
    public interface OnJumpClick {
        void onJump();
    }

    public void setOnJumpClickListener(OnJumpClick onJumpClick) {
        this.onJumpClick = onJumpClick;
    }

    /**
     * Called by the host each time this tab is shown. Showing a hidden tab resumes none of the
     * pages, so the portrait and both lists are reloaded here once the view exists.
     */
    public void loadUserData(String token) {
        this.token = token;
        // getView() is null before onCreateView returns and after onDestroyView, so loading at
        // those times would touch views that are not bound.
        if (getView() == null) {
            return;
        }
        loadPersonalData();
        loadDevices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root attributes that depend on a parent's LayoutParams
        // are not applied.
        View view = inflater.inflate(R.layout.fragment_device, null, false);
        // Binding must come before initViews, which reads viewPager and the tab views.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        preferenceStorage = new PreferenceStorage(getActivity());
        // A token from an earlier loadUserData call takes precedence; the stored token is only the
        // fallback.
        if (token == null) {
            token = preferenceStorage.getToken();
        }
        // New page fragments are created every time the view is rebuilt, replacing the previous
        // instances held in these fields.
        verifiedFragment = new VerifiedFragment();
        unVerifiedFragment = new UnVerifiedFragment();
        fragments = new ArrayList<>();
        // Page 0 is the verified list and page 1 the unverified one, as in onViewClicked.
        fragments.add(verifiedFragment);
        fragments.add(unVerifiedFragment);
        // The pages are children of this fragment, so their getParentFragment() is this one and
        // the scans and certifications they start come back to onActivityResult here.
        adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener fires only on a change of page, so page 0 is marked by hand.
        selectTab(0);
        // Only the portrait is requested here; the device lists are not.
        loadPersonalData();
    }

    /**
     * Marks exactly one tab: 0 highlights the verified text and line, 1 highlights the unverified
     * ones, and any other value clears both.
     */
    private void selectTab(int position) {
        verifiedTv.setSelected(position == 0);
        verifiedLine.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        unverifiedTv.setSelected(position == 1);
        unverifiedLine.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Reloads the first page of both lists. A page whose view is not created yet loads itself on
     * its first resume.
     */
    private void loadDevices() {
        // Skipped when getView() is null, that is, before the page's view is created or after it
        // is destroyed.
        if (verifiedFragment.getView() != null) {
            verifiedFragment.loadDevices(1);
        }
        if (unVerifiedFragment.getView() != null) {
            unVerifiedFragment.loadDevices(1);
        }
    }

    //获取用户头像
    private void loadPersonalData() {
        // The request runs on an io thread and the result is handled on the main thread, where the
        // views and toasts are touched.
        RetrofitApi.getInstance().createService(ApiService.class)
                .getPersonalData(token)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserDataBean>() {
                    @Override
                    public void accept(UserDataBean dataResult) throws Exception {
                        dismissProgress();
                        if (dataResult != null) {
                            // "000" is the success code. Any other code shows the server's msg as
                            // a toast, and a null result is ignored once the progress is hidden.
                            if ("000".equals(dataResult.code)) {
                                loadAvatar(dataResult.data.getImg());
                            } else {
                                Toast.makeText(getActivity(), dataResult.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    // The fourth subscribe argument receives the Disposable at subscription;
                    // disposables is created the first time any request starts.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    private void loadAvatar(String imgId) {
        // The image is read by file id with the token in the query; for example, imgId "7" gives a
        // URL ending in "&id=7".
        String url = Config.baseUrl + "/file/read?token=" + token + "&id=" + imgId;
        // The edit_head drawable shows while loading and on failure, and the loaded image is
        // cropped to a circle using Glide's bitmap pool.
        Glide.with(getActivity())
                .load(url)
                .placeholder(R.drawable.edit_head)
                .error(R.drawable.edit_head)
                .bitmapTransform(new CropCircleTransformation(Glide.get(getActivity()).getBitmapPool()))
                .into(headIv);
    }

    /**
     * Asks whether the scanned device is a Wi-Fi one, then opens the add screen with the code and
     * the answer; its result comes back as request 1.
     */
    private void checkWifiDevice(final String snCode) {
        // Reads the token from PreferenceStorage, not from the field set by loadUserData.
        RetrofitApi.getInstance().createService(ApiService.class)
                .isWifiDevice(preferenceStorage.getToken(), snCode)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBooleanBean>() {
                    @Override
                    public void accept(CommonBooleanBean bean) throws Exception {
                        dismissProgress();
                        if (bean != null) {
                            if ("000".equals(bean.code)) {
                                Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
                                intent.putExtra("snCode", snCode);
                                intent.putExtra("isWifi", bean.data);
                                // Request code 1 brings the add result back to onActivityResult,
                                // which reloads both lists.
                                startActivityForResult(intent, 1);
                            } else {
                                Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Request 16: a scan from ScanDeviceActivity, started here or by the pages' empty views; a
     * failed scan carries no "code" and is dropped. Request 1: a device was added (AddDeviceActivity,
     * with "auth" telling which list it is in) or certified (VerifiedActivity, from the unverified
     * page); both lists are reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of either request are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 16:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("code"))) {
                    checkWifiDevice(data.getStringExtra("code"));
                }
                break;
            case 1:
                // Without "auth" the current page stays. With it, true selects page 0 and false
                // selects page 1; for example, auth=false shows the unverified list.
                if (data != null && data.hasExtra("auth")) {
                    viewPager.setCurrentItem(data.getBooleanExtra("auth", false) ? 0 : 1);
                }
                // Runs whether or not the page changed, so both lists reflect the new device.
                loadDevices();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and listeners. The page fragments and token remain, and since
        // getView() is now null, loadUserData only stores the token.
        unbinder.unbind();
    }

    /**
     * Each label and its surrounding layout switch to the same page, so either one can be tapped.
     */
    @OnClick({R.id.head_iv, R.id.add_iv, R.id.verified_tv, R.id.verified_rel, R.id.unverified_tv, R.id.unverified_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_iv:
                if (onJumpClick != null) {
                    onJumpClick.onJump();
                }
                break;
            case R.id.add_iv:
                // Request 16 brings the scanned code back to onActivityResult.
                startActivityForResult(new Intent(getActivity(), ScanDeviceActivity.class), 16);
                break;
            case R.id.verified_tv:
            case R.id.verified_rel:
                // When the page actually changes, setCurrentItem fires onPageSelected, which
                // updates the tab marks through selectTab.
                viewPager.setCurrentItem(0);
                break;
            case R.id.unverified_tv:
            case R.id.unverified_rel:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
