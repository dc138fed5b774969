/*
 * Lets the user type a feedback message and submit it to the server. initViews() ties the submit
 * button's enabled state to the text box through a validity listener and keeps a live character
 * counter, and onViewClicked sends back taps to finish() and submit taps to submitFeedback(). The
 * request runs on an IO thread behind a progress indicator; a server code of "000" shows the
 * returned message and closes the screen, while any other code shows the message and keeps the
 * text for another try.
 */
package com.pelralia.angel.yonghu.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.FeedBackBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.utils.CheckEditForButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.filter_time_iv)
    ImageView filterTimeIv;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Created in initViews() during onCreate, so it is ready before any submit click reads the
     * token from it.
     */
    private PreferenceStorage storage;

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.feedback_title));
        storage = new PreferenceStorage(FeedbackActivity.this);
        // The checker watches feedbackEt; whenever it reports a change in validity, the listener
        // below turns submitBtn on or off to match.
        CheckEditForButton check = new CheckEditForButton(submitBtn);
        check.bindEditTexts(feedbackEt);
        check.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean isValid) {
                if (isValid) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
        //意见反馈字数提示，达到100字时变色
        feedbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counter shows the current length against a fixed limit of 100: 37 characters
            // gives "37/100" in the first colour, while 100 or more, e.g. "120/100", switches to
            // the second colour.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < 100) {
                    countTv.setTextColor(getResources().getColor(R.color.color_5D677A));
                } else {
                    countTv.setTextColor(getResources().getColor(R.color.color_D82C41));
                }
                countTv.setText(s.length() + "/" + 100);
            }
        });
    }

    private void submitFeedback() {
        // Sends the stored token and the full text as typed; the call is subscribed on the IO
        // scheduler and its results delivered on the main thread, where the progress and Toast
        // calls run.
        RetrofitApi.getInstance().createService(ApiService.class).submitFeedBack(storage.getToken(), feedbackEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs at subscription on the thread that calls submitFeedback, the main
                        // thread from the click, so the progress indicator appears before the
                        // request starts.
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedBackBean>() {
                               @Override
                               public void accept(FeedBackBean feedBackBean) throws Exception {
                                   // Progress is dismissed first, so it also goes away when the
                                   // body is null and nothing else happens.
                                   dismissProgress();
                                   if (feedBackBean != null) {
                                       // Putting the literal first makes a null code fall into the
                                       // else branch instead of throwing.
                                       if ("000".equals(feedBackBean.code)) {
                                           Toast.makeText(FeedbackActivity.this, feedBackBean.msg, Toast.LENGTH_SHORT).show();
                                           finish();
                                       } else {
                                           Toast.makeText(FeedbackActivity.this, feedBackBean.msg, Toast.LENGTH_SHORT).show();
                                       }
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Network and parsing failures end here: progress is dismissed,
                                   // the throwable goes to ExceptionHandler, and the screen stays
                                   // open.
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
                                  // Adds the subscription to the inherited disposables container,
                                  // creating it on first use, so this request can be disposed
                                  // together with the activity's other subscriptions.
                                  if (disposables == null) {
                                      disposables = new CompositeDisposable();
                                  }
                                  disposables.add(disposable);
                              }
                          }
                );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it, and
        // initViews must follow bind because it uses the bound fields.
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.back_iv, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.submit_btn:
                submitFeedback();
                break;
        }
    }

}
