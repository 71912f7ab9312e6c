/*
 * Holds the relative endpoint paths that callers pass to ApiClient, which appends each one to a
 * base URL with no separator. Because of that, every entry begins with "/". For example,
 * checkLogin posted through ApiClient.post reaches the default host followed by
 * "/check/api/login.html". The entries are grouped by their first path segment. The fields are
 * plain static strings rather than constants, so assigning one changes the path for every later
 * caller in the process.
 */
package unnamed;

public class ApiPaths {

    /**
     * Paper listing, loading, creation, subject, related-item, fee and help endpoints under the
     * app check area.
     */
    public static String appPaperList = "/app/check/paperList.html";
    public static String appLoadPaper = "/app/check/loadPaper.html";
    public static String appCreatePaper = "/app/check/createPaper.html";
    public static String appQuerySubjectList = "/app/check/querySubjectList.html";
    public static String appRelatedDetail = "/app/check/RelatedDetail.html";
    public static String appQueryRelatedList = "/app/check/queryRelatedList.html";
    /**
     * Holds the same string as appPaperList, so both names reach the same endpoint.
     */
    public static String appPaperListCopy = "/app/check/paperList.html";
    public static String appCountPaperFee = "/app/check/countPaperFee.html";
    public static String appPaperHelpList = "/app/check/paperHelpList.html";
    public static String appAddPaperHelp = "/app/check/addPaperHelp.html";

    /**
     * Account and paper-check endpoints. LoginHelper posts checkLogin with form fields username
     * and password.
     */
    public static String checkGetVersion = "/check/api/getVersion.html";
    public static String checkSendPhoneMsg = "/check/api/sendPhoneMsg.html";
    public static String checkRegister = "/check/api/register.html";
    public static String checkLogin = "/check/api/login.html";
    public static String checkSavePaper = "/check/api/savePaper.html";
    public static String checkPersonalCenter = "/check/api/personalCenter.html";
    public static String checkPaperList = "/check/api/paperList.html";
    public static String checkQueryPaperContent = "/check/api/queryPaperContent.html";
    public static String checkSendCheck = "/check/api/sendCheck.html";
    public static String checkPaperCheckResult = "/check/api/paperCheckResult.html";
    public static String checkLoadParagraph = "/check/api/loadParagraph.html";
    public static String checkSaveParagraph = "/check/api/saveParagraph.html";

    /**
     * Profile, password, paper removal and push-token endpoints. After a successful login,
     * LoginResponseHandler posts checkReceiveToken with the device token and type "2".
     */
    public static String checkChangePassword = "/check/api/changePassword.html";
    public static String checkUserMessage = "/check/api/userMessage.html";
    public static String checkUpdateUserMessage = "/check/api/updateUserMessage.html";
    public static String checkRemovePaper = "/check/api/removePaper.html";
    public static String checkReceiveToken = "/check/api/receiveToken.html";

    /**
     * Correction task endpoints: categories, task creation, task lists, choosing, giving up,
     * saving and loading orders.
     */
    public static String correctQueryCategoryList = "/correct/api/queryCategoryList.html";
    public static String correctAddTask = "/correct/api/addTask.html";
    public static String correctUpdateGoodAt = "/correct/api/updateGoodAt.html";
    public static String correctTaskListJson = "/correct/api/taskListJson.html";
    public static String correctChoiceTask = "/correct/api/choiceTask.html";
    public static String correctThAllOrderList = "/correct/api/thAllOrderList.html";
    public static String correctGiveUpOrder = "/correct/api/giveUpOrder.html";
    public static String correctSaveCorrect = "/correct/api/saveCorrect.html";
    public static String correctLoadOrder = "/correct/api/loadOrder.html";
    public static String correctAutoGetOrder = "/correct/api/autoGetOrder.html";

    /**
     * Correction account endpoints for pending counts, score, charging, account settings,
     * withdrawal and score history.
     */
    public static String correctTodoOrderNum = "/correct/api/todoOrderNum.html";
    public static String correctQueryScore = "/correct/api/queryScore.html";
    public static String correctCharge = "/correct/api/charge.html";
    public static String correctQueryAccount = "/correct/api/queryAccount.html";
    public static String correctSetAccount = "/correct/api/setAccount.html";
    public static String correctTixian = "/correct/api/tixian.html";
    public static String correctScoreList = "/correct/api/scoreList.html";
    public static String correctPage = "/correct/api/correctPage.html";

    /**
     * Forum post endpoints for listing, saving, uploading images, details and replies.
     */
    public static String postIndexJson = "/post/api/indexPostJson.html";
    public static String postSave = "/post/api/savePost.html";
    public static String postListJson = "/post/api/postListJson.html";
    public static String postUploadImage = "/post/api/uploadImage.html";
    public static String postDetail = "/post/api/postDetail.html";
    public static String postReplyHost = "/post/api/replyHostPost.html";
    public static String postAllReplys = "/post/api/allReplys.html";
    public static String postReply = "/post/api/replyPost.html";

    /**
     * Per-user post endpoints for reply messages, message counts and the user's own posts and
     * replies.
     */
    public static String postReplyMsgList = "/post/api/replyMsgList.html";
    public static String postMessageNum = "/post/api/messageNum.html";
    public static String postMyList = "/post/api/myPostList.html";
    public static String postMyReplyList = "/post/api/myPeplyList.html";

    /**
     * Payment endpoints. Unlike most groups, they sit outside an "/api/" segment.
     */
    public static String weixin2Charge = "/weixin2/charge.html";
    public static String weixinQueryStatus = "/weixin/queryStatus.html";
    public static String alipayGetOrderString = "/alipay/getOrderString.html";
    public static String alipayChargeResult = "/alipay/chargeResult.html";

    /**
     * Activity and sharing endpoints, including paper sharing, email delivery and share-score
     * edits.
     */
    public static String activityList = "/activ/api/activityList.html";
    public static String activityYaoYiYao = "/activ/api/yaoYiYao.html";
    public static String activityShare = "/activ/api/share.html";
    public static String activitySharePaperList = "/activ/api/sharePaperList.html";
    public static String activityMySharePaper = "/activ/api/mySharePaper.html";
    public static String activitySharePaperView = "/activ/api/sharePaperView.html";
    public static String activitySendPaperByEmail = "/activ/api/sendPaperByEmail.html";
    public static String activityEditShareScore = "/activ/api/editShareScore.html";
    public static String activityCancelShareScore = "/activ/api/cancelShareScore.html";
    public static String activitySharePaper = "/activ/api/sharePaper.html";
}
