/*
 * Sets up or verifies a pay-password security question, chosen by the intent's type extra: "1"
 * shows the question picker with an answer field and an enable toggle, "3" shows only an answer
 * field. initData picks the layout and immediately requests the question list, which
 * PayQuestionListCallback receives. The header button then either saves the chosen question and
 * answer or, when questionsLoaded is true, submits the answer for checking. Public fields such as
 * questionInput, questionTv, selectedIndex and enabledFlag can be reached by the listener and
 * callback objects, each of which is given this activity.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.CheckPwdQuestionList;
import cn.com.lordavo.pinweicn.entity.PwdQuestionEntity;
import cn.com.lordavo.pinweicn.entity.PwdQuestionList;
import cn.com.lordavo.pinweicn.entity.pwdQuestion;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestParams;
import unnamed.LoginParams;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.CheckedChangeListener;
import unnamed.QuestionSelectListener;
import unnamed.PayQuestionListCallback;
import unnamed.SavePayQuestionCallback;
import unnamed.CheckPayQuestionCallback;

/**
 * doc 安全问题修改、设置页面
 */
public class UserSafetyTroubleActivity extends BaseActivity
{   
    //安全问题输入控件
    public EditText questionInput;
    
    //输入安全问题答案控件
    EditText answerInput;
    
    //安全问题箭头
    ImageView questionArrow;
    
    //问题行容器
    public LinearLayout questionRowLayout;
    
    //答案行容器
    public LinearLayout answerRowLayout;       
    
    //设置安全问题布局
    LinearLayout selectQuestionLayout;           
    
    //输入安全问题答案布局
    LinearLayout answerOnlyLayout;               
    
    //设置问题启用按钮
    ToggleButton enableQuestionToggle;           
    
    //当前问题
    public TextView questionTv;                 
    
    //输入答案控件
    EditText checkAnswerInput;                   
    
    //问题列表
    private List<PwdQuestionEntity> questionList;
    
    //已选择的安全问题下标
    public int selectedIndex;
    
    //是否加载了问题列表
    private boolean questionsLoaded = false;
    
    //标题资源Id
    private int titleRes = 0;

    //类型:1设置安全问题、3验证安全问题答案
    private String type;
    
    private final int requestCodeNineteen = 19;
    
    private final int requestCodeEighteen = 18;
    
    private final int requestCodeSeventeen = 17;
    
    private final int requestCodeThirteen = 13;
    
    private final int requestCodeFourteen = 14;
    
    @Override
    protected int getLayoutId()
    {
        return 2130903081;
    }
    
    @Override
    protected void getIntentBundle() {
    	titleRes = getIntent().getIntExtra("INT_MODULE_USER_TITLE", 0);
    	// Callers must pass "type" as "1" or "3"; every later branch compares against only these
    	// two values, and any other value leaves both layouts as inflated and the header button
    	// without action.
    	type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initViews()
    {
        questionInput = (EditText) findViewById(R.id.user_safety_et_question);
        answerInput = (EditText) findViewById(R.id.user_safety_et_answer);
        questionArrow = (ImageView) findViewById(R.id.user_safety_iv_question);
        questionRowLayout = (LinearLayout) findViewById(R.id.user_safety_rl_question);
        answerRowLayout = (LinearLayout) findViewById(R.id.user_safety_rl_answer);
        enableQuestionToggle = (ToggleButton) findViewById(R.id.user_safety_tb_enable_question);
        enableQuestionToggle.setOnCheckedChangeListener(checkedChangeListener);
        questionTv = (TextView) findViewById(R.id.setup_tv_question);
        checkAnswerInput = (EditText) findViewById(R.id.verify_et_answer);
        selectQuestionLayout = (LinearLayout) findViewById(R.id.setup_layout_question);
        answerOnlyLayout = (LinearLayout) findViewById(R.id.verify_layout_only_input);
    }

    @Override
    protected void initData()
    {
        // Starts empty, so the question picker shows the failure toast until the list holds
        // entries.
        questionList = new ArrayList<PwdQuestionEntity>();
        questionArrow.setOnClickListener(this);
        mHeaderTv.setText(titleRes);
        mHeaderBtn.setVisibility(View.VISIBLE);
        mHeaderBtn.setText("下一步");
        // 根据安全问题类型，切换布局
        if ( type.equals("1") ){ // 设置问题
            selectQuestionLayout.setVisibility(View.VISIBLE);// 选择问题
            answerOnlyLayout.setVisibility(View.GONE);// 验证答案
        } else if ( type.equals("3") ){
            selectQuestionLayout.setVisibility(View.GONE);
            answerOnlyLayout.setVisibility(View.VISIBLE);
        }
        //加载问题列表
        loadQuestions();
    }

    @Override
    protected void initEvents()
    {
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any returned Intent, regardless of request or result code, is passed back with RESULT_OK
        // and closes this screen; a null data result is ignored.
        if (data != null)
        {
            setResult(Activity.RESULT_OK, data);
            this.finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.header_btn:
            //完成设置
            
        	if ( type.equals("1")){
        		submitSaveQuestions();
        	} else if( type.equals("3") ){
        		// Verification needs the loaded list because submitCheckAnswer reads its first
        		// entry.
        		if (questionsLoaded){
        			submitCheckAnswer();
        		} else {
                    ToastUtil.showText(mActivity, "获取安全问题失败  请重新获取");
        		}
        	}
            
            break;
        case R.id.user_safety_iv_question:
            //点击问题下拉框
            
            if ( questionList == null || questionList.size() <= 0 ){               
                // A null or empty list leaves the picker nothing to show.
                ToastUtil.showText(mActivity, "获取安全问题失败  请重新获取");
            } else {
            	// Flag 1 and the displayed texts are passed on to QuestionSelectListener.
            	showQuestionDialog(1);	
            }
            break;
        default:
        }
    }
    
    /**
     * doc 加载安全问题列表
     */
    public void loadQuestions()
    {
        String userId = mApplication.getUserId();
        // Maps the screen type to the value sent to the server: type "1" sends "0" and type "3"
        // sends "1".
        String type = "";
        if ( this.type.equals("1") ){
        	type = "0";
        } else if( this.type.equals("3")){
        	type = "1";
        }
        String url = "tael/findPayPwdQuestion.action";
        String params = LoginParams.findPayPwdQuestion(userId, type);
        
        mClient.request(mActivity, url, params, new PayQuestionListCallback(this));
    }
    
    //显示选择问题对话框
    public void showQuestionDialog(final int flag){
        // Items are built in list order, so a dialog position equals the matching index into
        // questionList.
        String[] array = new String[questionList.size()];
        for(int i = 0; i < questionList.size(); i++){
        	array[i] = (questionList.get(i).getQuestionText());
        }
    	new AlertDialog.Builder(mActivity)
        .setTitle("选择安全问题")  
        .setItems(array, new QuestionSelectListener(this, flag, array))  
        .show(); 
    	
    }
    
    /** 保存设置 **/
    
    //启用支付密码问题
    public String enabledFlag = "";
    
    /**
     * Created during construction, before initViews attaches it to the enable toggle.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CheckedChangeListener(this); 
    
    /**
     * doc 保存安全问题设置
     */
    public void submitSaveQuestions()
    {
        // With the toggle off, an empty pwdQuestion from the no-argument constructor is still
        // sent, together with enabledFlag "0".
        String selectedQuestion = questionInput.getText().toString();
        String answer = answerInput.getText().toString();
        pwdQuestion userQuestion = new pwdQuestion();
        
        if (enableQuestionToggle.isChecked())
        {
            enabledFlag = "1";
            if (!StringUtil.isNotEmpty(selectedQuestion))
            {
                ToastUtil.showText(mActivity, "请选择安全问题");
                return;
            }
            else if (!StringUtil.isNotEmpty(answer))
            {
                ToastUtil.showText(mActivity, "请输入安全问题答案");
                return;
            }
            
            // selectedIndex must lie inside the loaded list; with 3 questions loaded, an index of
            // 3 is rejected here.
            if (selectedIndex >= questionList.size())
            {
                ToastUtil.showText(mActivity, "获取安全问题失败  请重新获取");
                return;
            }
            
            String questionId = questionList.get(selectedIndex).getQuestionId();
            userQuestion = new pwdQuestion(questionId, selectedQuestion, answer);
        }
        else
        {
            enabledFlag = "0";
        }
        
        List<pwdQuestion> questions = new ArrayList<pwdQuestion>();
        questions.add(userQuestion);
        PwdQuestionList params = new PwdQuestionList(mApplication.getUserId(), enabledFlag, questions);
        String url = "tael/savePayPwdQuestion.action";
        // The body is JSON from RequestParams.toJson, unlike the LoginParams string used for the
        // list request, and the same params object also goes to the callback.
        String jsonStr = RequestParams.toJson(params);
        mClient.request(mActivity, url, jsonStr, new SavePayQuestionCallback(this, params));
    }
    
    //提交检测答案
    private void submitCheckAnswer()
    {
        // Answers the first entry of questionList only, untrimmed; onClick calls this only when
        // questionsLoaded is true.
        String answer = checkAnswerInput.getText().toString();
        pwdQuestion question = new pwdQuestion(questionList.get(0).getQuestionId(),
            questionList.get(0).getQuestionText(), answer);
        List<pwdQuestion> questions = new ArrayList<pwdQuestion>();
        questions.add(question);
        CheckPwdQuestionList parms = new CheckPwdQuestionList(mApplication.getUserId(), questions);
        //检测答案
        String url = "tael/checkPayPwdQuestion.action";
        String jsonStr = RequestParams.toJson(parms);
        mClient.request(mActivity, url, jsonStr, new CheckPayQuestionCallback(this));
    }
    
}
