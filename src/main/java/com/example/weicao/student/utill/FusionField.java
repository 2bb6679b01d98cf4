/*
 * Lists the server endpoints as string constants, each built by appending a path under
 * App/Student/ to CLOUD_SERVER_URL. Callers pass them to OkGo post requests, for example the
 * wrong-topic list and delete calls. The base ends in a slash and no path starts with one, so each
 * join gives exactly one separator. Every constant is static final and built only from string
 * literals, so each is a compile-time constant that Java copies into the calling classes. After
 * changing the base or a path, those callers must be recompiled as well.
 */
package com.example.weicao.student.utill;

/**
 * url常量池
 */

public class FusionField {

    /** 主域名 */
public static final String CLOUD_SERVER_URL = "http://app.school.example/";

    /** 登陆 */
    public static final String LOGIN = CLOUD_SERVER_URL + "App/Student/Login.aspx";

    /**
     * Points at the UpdateImageHead.aspx path and is built the same way as the others.
     */
    public static final String CHANGE_HEARD = CLOUD_SERVER_URL + "App/Student/UpdateImageHead.aspx";
    /** 获取验证码 */
    public static final String REGISTER_CODE = CLOUD_SERVER_URL + "App/Student/ObtainCode.aspx";
    /** 重置密码发验证码 */
    public static final String LOST_PWD = CLOUD_SERVER_URL + "App/Student/ForgetPassword.aspx";
    /** 重置密码 */
    public static final String RESET_PWD = CLOUD_SERVER_URL + "App/Student/ResetPassword.aspx";

    /** 主页 */
    public static final String MAIN = CLOUD_SERVER_URL + "App/Student/Main.aspx";
    /** 班级教师信息 */
    public static final String TEACHER_INFO = CLOUD_SERVER_URL + "App/Student/TeacherInfo.aspx";
    /** 选择套餐 */
    public static final String CLASS_SELECT = CLOUD_SERVER_URL + "App/Student/ChooseClass_Subject.aspx";
    /** 选择班级列表 */
    public static final String CLASS_SELECT_LIST = CLOUD_SERVER_URL + "App/Student/ChooseClass.aspx";
    /** 班级详情 */
    public static final String CLASS_DETAIL = CLOUD_SERVER_URL + "App/Student/PeriodInfo.aspx";
    /** 班级概述 */
    public static final String CLASS_synopsis = CLOUD_SERVER_URL + "App/Student/ClassSynopsis.aspx";
    /** 成绩 */
    public static final String MARK = CLOUD_SERVER_URL + "App/Student/Score.aspx";
    /** 知识点 */
    public static final String POINT = CLOUD_SERVER_URL + "App/Student/GradeKnowledge.aspx";
    /** 提交订单 */
    public static final String UP_ORDER = CLOUD_SERVER_URL + "App/Student/SubmitOrder.aspx";
    /** 订单列表 */
    public static final String ORDER_LIST = CLOUD_SERVER_URL + "App/Student/OrderList.aspx";
    /** 订单详情 */
    public static final String ORDER_DETAIL = CLOUD_SERVER_URL + "App/Student/ViewOrderInfo.aspx";
    /** 作业列表 */
    public static final String HOMEWORKER_QUESTION_LIST = CLOUD_SERVER_URL + "App/Student/QuestionListNum.aspx";
    /** 作业题目 */
    public static final String HOMEWORKER_QUESTION = CLOUD_SERVER_URL + "App/Student/QuestionInfo.aspx";
    /** 上传题目 */
    public static final String UP_LOAD_QUESTION = CLOUD_SERVER_URL + "App/Student/SubmitAnswer.aspx";
    /** 查看作业题目列表 */
    public static final String CHECK_HOMEWORKER_QUESTION_LIST = CLOUD_SERVER_URL + "App/Student/ViewQuestionListNum.aspx";
    /** 查看错题答案 */
    public static final String CHECK_HOMEWORKER_WRONG_QUESTION_ANSWER = CLOUD_SERVER_URL + "App/Student/ViewWrongQuestionAnswer.aspx";
    /** 查看作业某一题的答案 */
    public static final String CHECK_HOMEWORKER_QUESTION_ANSWER = CLOUD_SERVER_URL + "App/Student/ViewQuestionAnswer.aspx";
    /** 提交作业 */
    public static final String SUBMINT_HOMEWORK = CLOUD_SERVER_URL + "App/Student/SubmitHomeWork.aspx";
    /** 教师班级列表 **/
    public static final String HAND_CLASS = CLOUD_SERVER_URL + "App/Student/TeacherClassList.aspx";

    /** 考勤 */
    public static final String HIS_CHECKING = CLOUD_SERVER_URL + "App/Student/WorkAttendance.aspx";
    /**
     * The three message endpoints below use the MyMessage, DeleteMessage and UnreadMessage paths.
     */
    public static final String MSG_LIST = CLOUD_SERVER_URL + "App/Student/MyMessage.aspx";
    public static final String DELETE_MSG_LIST = CLOUD_SERVER_URL + "App/Student/DeleteMessage.aspx";
    /**
     * Like every other entry, this depends on CLOUD_SERVER_URL, so changing the base host moves
     * all endpoints together.
     */
    public static final String NO_READ = CLOUD_SERVER_URL + "App/Student/UnreadMessage.aspx";
    /** 错题列表 */
    public static final String WRONG_TOPIC_LIST = CLOUD_SERVER_URL + "App/Student/WrongQuestionList.aspx";
    /** 移除错题 */
    public static final String REMOVE_WEONG =  CLOUD_SERVER_URL + "App/Student/DeleteWrongQuestion.aspx";
    /** 收藏夹 */
    public static final String FAVORITES_LIST =  CLOUD_SERVER_URL + "App/Student/CollectionQuestionList.aspx";
    /** 查看解析*/
    public static final String SEE_PRACTICE_ANSWER = CLOUD_SERVER_URL + "App/Student/ExercisesQuestionAnalysis.aspx";
    /** 移除收藏 */
    public static final String REMOVE_FAVORITES = CLOUD_SERVER_URL + "App/Student/DeleteCollectionQuestion.aspx";
    /** 收藏 */
    public static final String SHARE = CLOUD_SERVER_URL + "App/Student/CollectionQuestion.aspx";
    /** 查看题目解析 */
    public static final String SEE_FAVORITES = CLOUD_SERVER_URL + "App/Student/ViewQuestionAnalysis.aspx";
    /** 专项训练内容*/
    public static final String PRACTICE = CLOUD_SERVER_URL + "App/Student/Exercises.aspx";
}
