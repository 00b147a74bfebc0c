/*
 * Handles the pay-password security question in two modes chosen by the "type" extra: "1" lets the
 * user turn a question on or off, pick one and answer it, and "3" shows the first stored question
 * and checks the typed answer. loadQuestions fetches the list, and a failure puts up a prompt
 * whose retry calls it again. In mode "1" a RequiredFieldsWatcher reports to onValidityChanged,
 * which also reads the toggle and the picked question. On a "00000000" reply, saveQuestion or
 * checkAnswer opens UserPayPwdManagerActivity, and onActivityResult forwards any returned data to
 * this screen's caller.
 */
package cn.com.lordavo.pinweicn.activity.personPassword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.CheckPwdQuestionList;
import cn.com.lordavo.pinweicn.entity.PwdQuestionList;
import cn.com.lordavo.pinweicn.entity.PwdQuestionListEntity;
import cn.com.lordavo.pinweicn.entity.pwdQuestion;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormatUtil;
import unnamed.RequestFactory2;
import unnamed.RequiredFieldsWatcher;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * Only mode "1" registers this activity as the watcher's listener; mode "3" creates a watcher
 * without one.
 */
public class UserSafetyTroubleActivity extends BaseActivity implements RequiredFieldsWatcher.ValidityListener{

	LinearLayout questionLayout;
	LinearLayout enabledLayout;
	LinearLayout disabledLayout;
	ToggleButton questionToggle;
	TextView questionTv;
	EditText answerEt;
	/**
	 * Starts empty in initData and is replaced by the server list; selectedIndex and checkAnswer
	 * index into it.
	 */
	private List<pwdQuestion> questionList;
	LinearLayout newQuestionLayout;
	LinearLayout oldQuestionLayout;

	private Button confirmBtn;
	private EditText newAnswerEt;
	private RequiredFieldsWatcher inputWatcher;
	private ArrayList<EditText> editTexts;
	private String type;
	/**
	 * Set true only when mode "3" receives a non-empty list, and reset by showMessage; it gates
	 * checkAnswer.
	 */
	private boolean questionsLoaded = false;
	/**
	 * Defaults to 0 until the dialog records a pick; saveQuestion checks it against the list size
	 * before use.
	 */
	int selectedIndex;
	
	/**
	 * String resource id for the header, passed on to the next screen.
	 */
	private int titleRes = 0;
	private TextView selectedQuestionTv;

	@Override
	protected void getIntentBundle() {
		titleRes = getIntent().getIntExtra("INT_MODULE_USER_TITLE", 0);
		type = getIntent().getStringExtra("type");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_safetytrouble;
	}

	@Override
	protected void initData() {
		// Created before loadQuestions so that showProgress can read its size.
		questionList = new ArrayList<pwdQuestion>();
		questionLayout.setOnClickListener(this);
		mHeaderTv.setText(titleRes);
		
		editTexts = new ArrayList<EditText>();
		// The watcher is given only the answer field of the visible layout; inputWatcher stays
		// null for any other type.
		if(type.equals("1")){
			newQuestionLayout.setVisibility(View.VISIBLE);
			oldQuestionLayout.setVisibility(View.GONE);
			editTexts.add(newAnswerEt);
			inputWatcher = new RequiredFieldsWatcher(editTexts, confirmBtn);
			inputWatcher.setListener(this);
		}else if(type.equals("3")){
			newQuestionLayout.setVisibility(View.GONE);
			oldQuestionLayout.setVisibility(View.VISIBLE);
			editTexts.add(answerEt);
			inputWatcher = new RequiredFieldsWatcher(editTexts, confirmBtn);
		}
		
		loadQuestions();
	}

	@Override
	protected void initEvents() {
		confirmBtn.setOnClickListener(this);
	}
	
	/**
	 * 获取支付密码问题
	 */
	public void loadQuestions(){
		// Maps this screen's type to the request type: "1" sends "0", "3" sends "1", and anything
		// else sends an empty string.
		String type1 = "";
		if(type.equals("1")){			
			type1 = "0";//设置
		}else if(type.equals("3")){	
			type1 = "1";//验证
		}

		String request = UserApi.buildFindPayPwdQuestion(mApplication.getUserId(), type1);

		mClient.request(mActivity, "tael/findPayPwdQuestion.action", request,
				new SessionResponseHandler(){
			@Override
			public void showMessage(String title, String message) {
				// A failure clears the loaded flag, so a later confirm press in mode "3" shows the
				// retry toast instead of checking an answer.
				questionsLoaded = false;
				showPromptView(message, 0, new RetryClickListener());
				super.showMessage(title, message);
			}

			@Override
			public void handleBody(String body) {
				PwdQuestionListEntity response = RequestFactory2.parsePwdQuestionList(body);
				if ("00000000".equals(response.getRespCode())) {
					if (response.getList() != null) {
						questionList = response.getList();
						// Mode "1" only keeps the list for the picker dialog; mode "3" also shows
						// the first question and marks the list loaded.
						if(!type.equals("1")){
							if(type.equals("3") && !questionList.isEmpty()){
								questionsLoaded = true;
								questionTv.setText(questionList.get(0).getQuestionText());
							}
						}
					}
				}else{
					ToastUtil.show(UserSafetyTroubleActivity.this,response.getRespDesc());
				}

			}

			@Override
			public void showProgress() {
				// The full loading view appears only while no questions are held, so a reload
				// after a successful fetch does not cover the screen.
				if(questionList.size()<1){
					showLoadingView();
				}
			}

			@Override
			public void hideProgress() {
				dismissLoadingView();
			}

		});
	}

	class RetryClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			loadQuestions();
		}
	}
	

	@Override
	protected void initViews() {
		selectedQuestionTv = (TextView)findViewById(R.id.safety_trouble_et);
		newAnswerEt = (EditText)findViewById(R.id.answer_safety_trouble_et);
		questionLayout = (LinearLayout)findViewById(R.id.safety_trouble_lo);
		enabledLayout = (LinearLayout)findViewById(R.id.layout_safety_trouble);
		disabledLayout = (LinearLayout)findViewById(R.id.disabled_layout);
		questionToggle = (ToggleButton)findViewById(R.id.safety_toggle);
		questionToggle.setOnCheckedChangeListener(toggleListener);
		confirmBtn = (Button)findViewById(R.id.confirm_btn);
		questionTv = (TextView)findViewById(R.id.old_safety_trouble_title);
		answerEt = (EditText)findViewById(R.id.old_answer_safety_trouble_et);
		newQuestionLayout = (LinearLayout)findViewById(R.id.new_question_layout);
		oldQuestionLayout = (LinearLayout)findViewById(R.id.old_question_layout);
	}

	/**
	 * After swapping the two layouts it calls validate, so onValidityChanged reruns with the new
	 * toggle state; turning the toggle off enables the button in mode "1".
	 */
	CompoundButton.OnCheckedChangeListener toggleListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if(isChecked){
				enabledLayout.setVisibility(View.VISIBLE);
				disabledLayout.setVisibility(View.GONE);
			}else{
				enabledLayout.setVisibility(View.GONE);
				disabledLayout.setVisibility(View.VISIBLE);
			}
			inputWatcher.validate();
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Any non-null result is passed up as RESULT_OK and this screen finishes; requestCode and
		// resultCode are not checked.
		if(data!=null){
			setResult(RESULT_OK, data);
			finish();
		}
	}
	
	/**
	 * "1" when the toggle is on and "0" when it is off; kept as a field so the response callback
	 * can store it.
	 */
	String isQuestionSet = "";
	/**
	 * 设置支付密码问题
	 */
	public void saveQuestion(){
		String question = selectedQuestionTv.getText().toString();
		String answer = newAnswerEt.getText().toString();
		// When the toggle is off, this empty pwdQuestion is still sent as the list's single entry.
		pwdQuestion quest = new pwdQuestion();
		if(questionToggle.isChecked()){
			isQuestionSet = "1";
			if(!FormatUtil.isNotEmpty(question)){
				ToastUtil.show(mActivity, "请选择安全问题");
				return;
			}
			if(!FormatUtil.isNotEmpty(answer)){
				ToastUtil.show(mActivity, "请输入安全问题答案");
				return;
			}
			// Guards the lookup below: with three questions and selectedIndex 3, the toast is
			// shown and nothing is sent.
			if(selectedIndex >= questionList.size()){
				ToastUtil.show(mActivity, "获取安全问题失败  请重新获取");
				return;
			}
			quest = new pwdQuestion(questionList.get(selectedIndex).getQuestionId(),question,answer);
		}else{
			isQuestionSet = "0";
		}
		List<pwdQuestion> qlist = new ArrayList<pwdQuestion>();
		qlist.add(quest);
		final PwdQuestionList request = new PwdQuestionList(mApplication.getUserId()
				, isQuestionSet, qlist);
		String requestData = RequestFactory2.buildPwdQuestionXml(request);
		mClient.request(mActivity,
				"tael/savePayPwdQuestion.action", requestData,
				new SessionResponseHandler() {
					@Override
					public void handleBody(String body) {
						BaseResponse response = RequestFactory2.parseBaseResponse(body);
						if ("00000000".equals(response.getRespCode())) {
							// The saved on/off flag is recorded in the application through
							// setShareContent before moving on.
							mApplication.setShareContent(""+isQuestionSet);
							Bundle bundle = new Bundle();
							bundle.putInt("INT_MODULE_USER_TITLE", titleRes);
							bundle.putString("STR_PHONENUMBER", mApplication.getPhoneNumber());
							bundle.putString("type", type);
							// The key is spelled "isQusetion", and the next screen has to read
							// that exact key.
							bundle.putString("isQusetion", request.getIsQuestion());
							startActivity(UserPayPwdManagerActivity.class, bundle);
						}else{
							ToastUtil.show(UserSafetyTroubleActivity.this, response.getRespDesc());
						}
					}
				});
	}
	
	/**
	 * 验证问题
	 */
	private void checkAnswer() {
		String answer = answerEt.getText().toString();
		if (!FormatUtil.isNotEmpty(answer)) {
			ToastUtil.show(mActivity, "请输入安全问题答案");
		}else {
			// Uses the first question; this is reached only when questionsLoaded is true, which
			// requires a non-empty list.
			pwdQuestion pwdStr = new pwdQuestion(questionList.get(0)
					.getQuestionId(), questionList.get(0)
					.getQuestionText(), answer);
			List<pwdQuestion> qlist = new ArrayList<pwdQuestion>();
			qlist.add(pwdStr);
			String request = RequestFactory2
					.buildCheckPwdQuestionXml(new CheckPwdQuestionList(mApplication
							.getUserId(), qlist));

			mClient.request(mActivity,
					"tael/checkPayPwdQuestion.action", request,
					new SessionResponseHandler() {
						@Override
						public void handleBody(String body) {

							BaseResponse response = RequestFactory2
									.parseBaseResponse(body);
							if ("00000000"
									.equals(response.getRespCode())) {
								Bundle bundle = new Bundle();
								bundle.putInt("INT_MODULE_USER_TITLE", titleRes);
								bundle.putString("STR_PHONENUMBER", mApplication.getPhoneNumber());
								bundle.putString("type", type);
								startActivity(UserPayPwdManagerActivity.class, bundle);
							}else{
								ToastUtil.show(UserSafetyTroubleActivity.this, response.getRespDesc());
							}
							
						}
					});

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.safety_trouble_lo:
			// The picker opens only when at least one question is held; otherwise the user is told
			// to fetch again.
			if(questionList==null||questionList.size()<=0){
				ToastUtil.show(mActivity, "获取安全问题失败  请重新获取");
			}else{
				showQuestionDialog(1);
			}
			break;
		case R.id.confirm_btn:
			if(type.equals("1")){
				saveQuestion();
			}else if(type.equals("3")){
				if(questionsLoaded){
					checkAnswer();
				}else{
					ToastUtil.show(mActivity, "获取安全问题失败  请重新获取");
				}
			}
		default:
			break;
		}
	}
	
	/**
	 * Lets the user pick a security question; mode 1 fills the new-question field.
	 */
	public void showQuestionDialog(final int mode){
		// Builds the dialog entries from the question texts in list order, so the tapped position
		// maps straight back to questionList.
		final String[] items = new String[questionList.size()];
		for (int i = 0; i < questionList.size(); i++) {
			items[i] = questionList.get(i).getQuestionText();
		}
		AlertDialog dialog = new AlertDialog.Builder(mActivity)
		.setTitle("选择安全问题")
		.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(mode==1){
					selectedQuestionTv.setText(items[which]);
					// validate runs before selectedIndex is updated, but onValidityChanged reads
					// only the question text, which is already set.
					inputWatcher.validate();
					selectedIndex = which;
					// Only the entry whose text is "自定义" makes the question field editable; every
					// other pick disables it.
					if(items[which].equals("自定义")){
						selectedQuestionTv.setEnabled(true);
					}else{
						selectedQuestionTv.setEnabled(false);
					}
					
				}
			}
		}).create();
		dialog.show();
	}

	@Override
	public void onValidityChanged(boolean valid) {
		if(type.equals("1")){			
			if(questionToggle.isChecked()){
				if(valid&&FormatUtil.isNotEmpty(selectedQuestionTv.getText().toString())){
					confirmBtn.setEnabled(true);
					confirmBtn.setBackgroundResource(R.drawable.statu_btn);
				}else{
					confirmBtn.setEnabled(false);
					confirmBtn.setBackgroundResource(R.drawable.statu_btn_dis);
				}
			}else{
				confirmBtn.setEnabled(true);
				confirmBtn.setBackgroundResource(R.drawable.statu_btn);
			}
		}else{
			confirmBtn.setEnabled(false);
			confirmBtn.setBackgroundResource(R.drawable.statu_btn_dis);
		}
	}
	
	

}
