/*
 * Shows the user's profile screen. On view creation it binds the layout, reads the stored token,
 * and starts two network requests: one for the user's personal data and one for a company list,
 * each reporting back on the main thread. A successful personal-data reply fills the name and
 * phone texts, then triggers a circular avatar load whose URL carries the same token and the
 * returned image id. The company-list reply is only kept in a field. One click handler maps each
 * tapped view id to an activity and passes the cached user data or company list as extras; the two
 * screens opened for a result can close the host activity when they return OK.
 */
package com.pelralia.angel.yonghu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.AccountRechargeActivity;
import com.pelralia.angel.yonghu.activity.AddDeviceExplainActivity;
import com.pelralia.angel.yonghu.activity.AideActivity;
import com.pelralia.angel.yonghu.activity.AuthorizeActivity;
import com.pelralia.angel.yonghu.activity.CertificationActivity;
import com.pelralia.angel.yonghu.activity.ContractActivity;
import com.pelralia.angel.yonghu.activity.FeedbackActivity;
import com.pelralia.angel.yonghu.activity.MyBillActivity;
import com.pelralia.angel.yonghu.activity.PersonalDataActivity;
import com.pelralia.angel.yonghu.activity.SettingActivity;
import com.pelralia.angel.yonghu.activity.SpecificationActivity;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.CompanyListBean;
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

import java.io.Serializable;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.user_lin)
    LinearLayout userLin;
    @BindView(R.id.user_rel)
    RelativeLayout userRel;
    @BindView(R.id.recharge_iv)
    ImageView rechargeIv;
    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.recharge_lin)
    LinearLayout rechargeLin;
    @BindView(R.id.bill_iv)
    ImageView billIv;
    @BindView(R.id.bill_lin)
    LinearLayout billLin;
    @BindView(R.id.contract_iv)
    ImageView contractIv;
    @BindView(R.id.contract_tv)
    TextView contractTv;
    @BindView(R.id.contract_lin)
    LinearLayout contractLin;
    @BindView(R.id.account_rel)
    LinearLayout accountRel;
    @BindView(R.id.authentication_iv)
    ImageView authenticationIv;
    @BindView(R.id.authentication_tv)
    TextView authenticationTv;
    @BindView(R.id.authentication_rel)
    RelativeLayout authenticationRel;
    @BindView(R.id.authorize_iv)
    ImageView authorizeIv;
    @BindView(R.id.authorize_tv)
    TextView authorizeTv;
    @BindView(R.id.authorize_rel)
    RelativeLayout authorizeRel;
    @BindView(R.id.aide_iv)
    ImageView aideIv;
    @BindView(R.id.aide_tv)
    TextView aideTv;
    @BindView(R.id.aide_rel)
    RelativeLayout aideRel;
    @BindView(R.id.feedback_iv)
    ImageView feedbackIv;
    @BindView(R.id.feedback_tv)
    TextView feedbackTv;
    @BindView(R.id.feedback_rel)
    RelativeLayout feedbackRel;
    @BindView(R.id.question_iv)
    ImageView questionIv;
    @BindView(R.id.question_tv)
    TextView questionTv;
    @BindView(R.id.question_rel)
    RelativeLayout questionRel;
    @BindView(R.id.setup_iv)
    ImageView setupIv;
    @BindView(R.id.setup_tv)
    TextView setupTv;
    @BindView(R.id.setup_rel)
    RelativeLayout setupRel;
    @BindView(R.id.connect_iv)
    ImageView connectIv;
    @BindView(R.id.connect_tv)
    TextView connectTv;
    @BindView(R.id.connect_rel)
    RelativeLayout connectRel;

    /**
     * Created in onCreateView and read for the token by every request, by the avatar URL and by
     * onResume.
     */
    private PreferenceStorage preferenceStorage;
    /**
     * Filled only by a personal-data reply with code 000. Until then it is null, and a click on
     * the profile row passes that null as the userData extra.
     */
    private UserDataBean.UserDataResult userData;
    /**
     * Holds the image id returned by getImg, not a full address; loadAvatar appends it as the id
     * query parameter.
     */
    private String avatarUrl;
    /**
     * Stays null until a company-list reply with code 000 and non-null data arrives. A rejected
     * reply or an error keeps the previous value, so the recharge, bill and contract screens may
     * receive null.
     */
    private List<CompanyListBean.CompanyListResult> companyList;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflating with a null parent and attachToRoot false returns the layout root itself,
        // which the fragment then returns for the system to attach.
        View view = inflater.inflate(R.layout.fragment_my, null, false);
        // Binding comes before the loads below because their replies write into userNameTv,
        // mobileTv and headIv.
        unbinder = ButterKnife.bind(this, view);

        preferenceStorage = new PreferenceStorage(getActivity());
        // onResume calls loadUserData again, so on first display the personal data is requested
        // twice, and each reply overwrites the same fields.
        loadUserData(preferenceStorage.getToken());
        loadCompanyList();
        return view;
    }


    /**
     * Runs only after a successful personal-data reply sets avatarUrl. For token T and image id 42
     * the request goes to Config.baseUrl + /file/read?token=T&id=42. A null id becomes the text
     * null in the query. The same drawable is shown while loading and on error, and
     * CropCircleTransformation takes bitmaps from Glide's pool to crop the result to a circle.
     */
    private void loadAvatar() {//从网络加载用户头像
        String url = Config.baseUrl +"/file/read?token=" + preferenceStorage.getToken() + "&id=" + avatarUrl;
        Glide.with(getActivity())
                .load(url)
                .placeholder(R.drawable.edit_head)
                .error(R.drawable.edit_head)
                .bitmapTransform(new CropCircleTransformation(Glide.get(getActivity()).getBitmapPool()))
                .into(headIv);
    }

    /**
     * Fetches companies once per view creation, unlike the user data, which onResume reloads. A
     * reply counts only if it is non-null, its code is 000 and its data is non-null. Anything
     * else, including an error, just hides the progress and keeps the old list, with no message.
     */
    private void loadCompanyList() {
        RetrofitApi.getInstance().createService(ApiService.class)
                .listCompanies(preferenceStorage.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CompanyListBean>() {
                    @Override
                    public void accept(CompanyListBean companyList) throws Exception {
                        dismissProgress();
                        if(companyList!=null){
                            if("000".equals(companyList.code)){
                                if(companyList.data!=null){
                                    // The qualified name is needed because the lambda parameter
                                    // shadows the field.
                                    MyFragment.this.companyList=companyList.data;
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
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
     * Public and takes the token as an argument; the fragment itself always passes the stored one.
     * On code 000 it copies name and phone into the texts, keeps the image id and loads the
     * avatar. Any other code shows the server's msg in a short toast, and a null reply is ignored.
     * Network or parsing errors hide the progress and go to ExceptionHandler.
     */
    public void loadUserData(String token) {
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
                            if ("000".equals(dataResult.code)) {
                                userData = dataResult.data;
                                userNameTv.setText(userData.getName());
                                mobileTv.setText(userData.getPhone());
                                avatarUrl=userData.getImg();
                                // Must follow the assignment above, because loadAvatar reads
                                // avatarUrl.
                                loadAvatar();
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
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1&&resultCode==Activity.RESULT_OK)
            getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads personal data every time the fragment comes back to the foreground, so name,
        // phone and avatar follow the server's current data.
        loadUserData(preferenceStorage.getToken());
    }

    /**
     * Covers eighteen ids; the binding class forwards each one's click to this method, and the
     * method tells them apart by view.getId().
     */
    @OnClick({R.id.head_iv, R.id.arrow_iv, R.id.user_rel, R.id.recharge_iv, R.id.recharge_lin, R.id.bill_iv, R.id.bill_lin, R.id.contract_iv, R.id.contract_lin, R.id.authentication_rel, R.id.authorize_rel, R.id.aide_rel, R.id.feedback_rel, R.id.question_rel, R.id.setup_rel, R.id.connect_iv, R.id.connect_tv, R.id.connect_rel})
    public void onViewClicked(View view) {
        // Stays null for any id without a case, so such a click starts nothing.
        Intent intent=null;
        switch (view.getId()) {
            case R.id.head_iv:
            case R.id.arrow_iv:
            case R.id.user_rel:
                Intent userIntent=new Intent(getActivity(), PersonalDataActivity.class);
                userIntent.putExtra("userData",userData);
                // Request code 1 ties this launch to onActivityResult; the early return skips the
                // plain startActivity at the end.
                startActivityForResult(userIntent,1);
                return;
            case R.id.recharge_iv:
            case R.id.recharge_lin:
                intent=new Intent(getActivity(),AccountRechargeActivity.class);
                // The cast needs the runtime list to implement Serializable; a null list is passed
                // as a null extra. Bill and contract below pass the same list the same way.
                intent.putExtra("companyList",(Serializable)companyList);
                break;
            case R.id.bill_iv:
            case R.id.bill_lin:
                intent=new Intent(getActivity(), MyBillActivity.class);
                intent.putExtra("companyList",(Serializable)companyList);
                break;
            case R.id.contract_iv:
            case R.id.contract_lin:
                intent=new Intent(getActivity(), ContractActivity.class);
                intent.putExtra("companyList",(Serializable)companyList);
                break;
            case R.id.authentication_rel:
                intent=new Intent(getActivity(), CertificationActivity.class);
                // Only this case adds a type extra, with the value authentication.
                intent.putExtra("type","authentication");
                break;
            case R.id.authorize_rel:
                intent=new Intent(getActivity(), AuthorizeActivity.class);
                break;
            case R.id.aide_rel:
                intent=new Intent(getActivity(), AideActivity.class);
                break;
            case R.id.feedback_rel:
                intent=new Intent(getActivity(), FeedbackActivity.class);
                break;
            case R.id.question_rel:
                intent=new Intent(getActivity(), SpecificationActivity.class);
                break;
            case R.id.setup_rel:
                intent=new Intent(getActivity(), SettingActivity.class);
                // Like the profile case, this uses request code 1 and returns early, so a
                // RESULT_OK from settings finishes the host activity.
                startActivityForResult(intent,1);
                return;
            case R.id.connect_iv:
            case R.id.connect_tv:
            case R.id.connect_rel:
                intent=new Intent(getActivity(), AddDeviceExplainActivity.class);
                // The title is read from the redeploy_text string through the host activity's
                // resources, so the fragment must be attached when this runs.
                intent.putExtra("title", getActivity().getResources().getString(R.string.redeploy_text));
                break;
        }
        // Cases that end in break rather than return reach here with an intent and start it
        // without expecting a result.
        if (intent!=null) {
            startActivity(intent);
        }
    }

}
