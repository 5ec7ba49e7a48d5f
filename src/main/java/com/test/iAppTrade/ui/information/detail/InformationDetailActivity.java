/*
 * Shows one news item with its related items and comments in a single scrolling list, and lets the
 * user comment, like and share it. loadDetail fetches an aggregate response; on success
 * showDetailList flattens it into infoList, tagging each entry with a view type, and builds a
 * fresh WebRVAdapter over that list. Later comment pages from loadComments and items changed by
 * events edit the same infoList in place and notify webAdapter, so a detail load must succeed
 * before either of those can touch the list. pageIndex, commentCount and needRefreshComments
 * together track which comments currently sit at the tail of infoList. On destroy the like, share
 * and comment-total state is posted as a change event.
 */
package com.test.iAppTrade.ui.information.detail;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.WithBackTitle;
import com.test.iAppTrade.module.bean.CommentItemBean;
import com.test.iAppTrade.module.bean.InformationItemBean;
import com.test.iAppTrade.module.bean.NewsChangeBean;
import com.test.iAppTrade.service.information.BaseHttpResp;
import com.test.iAppTrade.service.information.common.bean.CommonInfoAdapter;
import com.test.iAppTrade.service.information.common.bean.CommonInfoBean;
import com.test.iAppTrade.service.information.common.bean.RelativeNews;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import unnamed.AppUtils;
import unnamed.ApiProvider;
import unnamed.ToastManager;
import unnamed.ValueUtils;
import unnamed.ObservableTransformers;
import unnamed.SoftKeyBoardListener;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.EventDispatch;
import unnamed.JsonUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Logger;
import unnamed.NewsApi;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.QqShareHandler;
import unnamed.ShareCallback;
import unnamed.ShareDialog;
import unnamed.WxShareSender;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 资讯详情页：正文、相关推荐与评论
 */
public class InformationDetailActivity extends BaseActivity {
	//新闻ID
	private String newsId = "-9999";
	//类型id
	private int channelId = -9999;
	// 分页展示的数量
	public static final int COMMENT_PAGE_SIZE = 5;
	//详情，相关推荐，评论等合并显示
	private List<CommonInfoBean> infoList;
	/**
	 * Latest aggregate response; buildInfoList reads its related-news and comment parts, so it is
	 * assigned before showDetailList runs.
	 */
	private CommonInfoAdapter detailAdapter;
	//相关推荐数量
	private int relativeCount = 0;
	/**
	 * Static, so it is shared by every instance of this screen; onDestroy resets it to 0.
	 */
	public static int webHeight = 0;
	@BindView(R.id.title)
	WithBackTitle title;
	@BindView(R.id.cl_comment)
	ConstraintLayout clComment;
	@BindView(R.id.cl_comment_edit)
	ConstraintLayout clCommentEdit;
	@BindView(R.id.et)
	EditText et;
	@BindView(R.id.et_out)
	EditText etOut;
	@BindView(R.id.tv_send)
	TextView tvSend;
	@BindView(R.id.iv_like)
	ImageView ivLike;
	@BindView(R.id.rl_message)
	RelativeLayout rlMessage;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.tv_input_count)
	TextView tvInputCount;
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;
	/**
	 * Replaced on each successful detail load; comment paging and event handlers notify it after
	 * editing infoList.
	 */
	private WebRVAdapter webAdapter;
	/**
	 * Colour resource last applied by updateInputCountColor. It starts at 0, so the first call
	 * always builds a drawable; after that, a new one is built only when the length moves into
	 * another band.
	 */
	protected int lastColor;
	@BindView(R.id.pull_to_refresh)
	SmartRefreshLayout refreshLayout;
	private NewsApi newsService;
	//是否需要刷新评论
	private boolean needRefreshComments = false;
	private QBadgeView badgeView;
	//是否点赞
	private boolean isSupported = false;
	//列表评论总数
	private int commentTotal = 0;
	//公共分页参数，起始页
	private int pageIndex = 1;
	//输入字数
	private int inputLength;
	/**
	 * Holds every request subscription and is disposed in onDestroy, so no callback reaches the
	 * views after the screen is gone.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	//分享
	private ShareDialog shareHelper;
	//分享内容
	private String shareUrl;
	private ShareCallback shareAction;
	/**
	 * Becomes true only when the server accepts the share report, and is then sent in the
	 * onDestroy event.
	 */
	private boolean shared;
	//新闻标题
	private String newsTitle = "";
	private String newsPubDate = "";
	private String newsContent = "";

	private SoftKeyBoardListener keyboardListener;
	private List<CommentItemBean> commentList = new ArrayList<>();
	private String typeName = ValueUtils.EMPTY;

	@Override
	public int getLayoutResource() {
		return R.layout.activity_info_detail;
	}

	@Override
	public void onActivityCreate(@Nullable Bundle savedInstanceState) {
		// Status bar is coloured before the intent is read, so even a screen that finishes at once
		// gets the colour.
		AppUtils.setStatusBarColor(this, R.color.setting_item_divider);
		//设置状态栏颜色
		Intent intent = getIntent();
		// Without an intent there is no id to load, so the screen closes at once.
		if (null == intent) {
			finish();
		} else {
			newsId = intent.getStringExtra("detail_id");
			typeName = intent.getStringExtra("detail_type_name");
			// The channel id defaults to -9999 and here is only logged.
			channelId = intent.getIntExtra("channel_id", -9999);
			Logger.info("InformationDetailActivity", "newsID= " + newsId + " channelID= " + channelId);
			badgeView = new QBadgeView(this);
			newsService = ApiProvider.getInstance().getNewsApi();
			// The share link is built once from the id; the share title comes from newsTitle,
			// which stays empty until a detail load succeeds.
			shareUrl = newsService.getShareUrl(newsId);
			Logger.info("InformationDetailActivity", "shareUrl = " + shareUrl);
			shareHelper = new ShareDialog(this);
			shareHelper.setShareListener(new ShareDialog.ShareTargetListener() {
				@Override
				public void onShareTarget(ShareCallback shareCallback) {
					setupShare(shareCallback);
				}
			});
			// A blank id skips loading entirely, so the list, adapter and keyboard listener are
			// never created.
			if (!ValueUtils.isBlank(newsId)) {
				loadDetail();
			}
		}
	}

	/**
	 * Keeps the chosen share target and attaches a result listener that fits its type:
	 * QqShareHandler gets a QQ listener, and any other target is cast to WxShareSender. Only a
	 * success callback calls shareNews.
	 */
	private void setupShare(ShareCallback shareCallback) {
		shareAction = shareCallback;
		if (shareAction instanceof QqShareHandler) {
			((QqShareHandler) shareAction).setListener(new QqShareHandler.QqShareListener() {
				@Override
				public void onComplete() {
					// In the QQ listener, onComplete is the path that shows the cancel toast, and
					// onResult is the path that reports the share.
					super.onComplete();
					Logger.info("ShareAction", "QQShareAction 取消");
					ToastManager.showErrorToast(getString(R.string.share_cancel));
				}

				@Override
				public void onResult(Object result) {
					super.onResult(result);
					Logger.info("ShareAction", "QQShareAction 完成");
					shareNews();
				}
			});
		} else {
			((WxShareSender) shareAction).setShareListener(new WxShareSender.ShareListener(){

				@Override
				public void onShareSuccess() {
					shareNews();
				}

				@Override
				public void onShareError(String msg) {
					ToastManager.showErrorToast(msg);
				}
			});
		}
		shareAction.shareLink(getResources().getString(R.string.app_name), newsTitle, shareUrl);
	}

	/**
	 * Reports the share to the server. Only a 200 response detaches the share listener, sets
	 * shared and shows the success toast; any other code shows the server message.
	 */
	private void shareNews() {
		Disposable d = newsService.shareNews(newsId).compose(ObservableTransformers.ioToMain())
				.subscribe(new Consumer<BaseHttpResp<Object>>() {
					@Override
					public void accept(BaseHttpResp<Object> objectBaseHttpResp) {
						if (objectBaseHttpResp.getCode() != 200) {
							ToastManager.showErrorToast(objectBaseHttpResp.getMsg());
							return;
						}
						clearShare();
						shared = true;
						ToastManager.showSuccessToast(getString(R.string.share_success));
					}
				});
		disposables.add(d);
	}

	private void clearShare() {
		if (shareAction != null) {
			shareAction.setListener(null);
			shareAction = null;
		}
	}

	/**
	 * 加载详情页
	 */
	private void loadDetail() {
		// Loads title, date, content, related items and the first comments in one request.
		// Pull-to-refresh calls it again, and each success rebuilds the whole list.
		Disposable d = newsService.getNewsAggregate(String.valueOf(newsId))
				.compose(ObservableTransformers.ioToMain())
				.subscribe(new Consumer<CommonInfoAdapter>() {
					@Override
					public void accept(CommonInfoAdapter adapter) {
						// The refresh indicator is stopped on success, on a server error and on a
						// failure, so it never keeps spinning.
						refreshLayout.finishRefresh();
						if (adapter.getDetailNewsList().getCode() == 200) {
							// A 200 response with no detail rows changes nothing on screen.
							if (adapter.getDetailNewsList().getData().size() > 0) {
								// Each successful load rebuilds infoList and creates a new adapter
								// through showDetailList.
								detailAdapter = adapter;
								InformationItemBean detailNews = adapter.getDetailNewsList().getData().get(0);
								newsContent = detailNews.getNewscontent();
								newsPubDate = detailNews.getPubdate();
								newsTitle = detailNews.getTitle();
								// Runs before showDetailList so that commentTotal is already set
								// when initRecyclerView hands it to the new adapter.
								updateCommentHeader(adapter.getNewsDiscuss());
								pageIndex += 1;
								showDetailList();
							}
						} else {
							ToastManager.showErrorToast("加载新闻详情出错 " + adapter.getDetailNewsList().getMsg());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						refreshLayout.finishRefresh();
						ToastManager.showErrorToast("加载新闻详情出错 " + throwable.getMessage());
					}
				});
		disposables.add(d);
	}

	/**
	 * Fetches comment page pageIndex (COMMENT_PAGE_SIZE items) and appends it to the tail of
	 * infoList. If needRefreshComments is set, it first removes the comments already shown.
	 */
	private void loadComments() {
		Logger.info("information", "请求评论列表");
		Disposable commentDis = newsService.getComments(newsId, pageIndex, COMMENT_PAGE_SIZE)
				.compose(ObservableTransformers.ioToMain())
				.subscribe(new Consumer<BaseHttpResp<List<CommentItemBean>>>() {
					@Override
					public void accept(BaseHttpResp<List<CommentItemBean>> listBaseHttpResp) {
						refreshLayout.finishLoadMore();
						if (listBaseHttpResp.getCode() != 200) {
							ToastManager.showErrorToast(listBaseHttpResp.getMsg());
						} else {
							updateCommentHeader(listBaseHttpResp);
							if (listBaseHttpResp.getData() == null || listBaseHttpResp.getData().isEmpty()) {
								// An empty page marks the footer as having no more data, yet
								// pageIndex still advances.
								refreshLayout.setNoMoreData(true);
							}
							pageIndex += 1;
							if (needRefreshComments) {
								needRefreshComments = false;
								// Comments always sit at the end of infoList, so removing
								// commentCount items from the tail drops only comments. For
								// example, 5 first comments plus one 5-item page gives
								// commentCount 10, and the last 10 entries are removed.
								for (int i = 0; i < commentCount; i++) {
									infoList.remove(infoList.size() - 1);
								}
								webAdapter.notifyDataSetChanged();
								// Clears any earlier no-more-data mark, so load-more works again
								// after the reload.
								refreshLayout.resetNoMoreData();
								commentCount = 0;
							}
							commentList.clear();
							if (listBaseHttpResp.getData() != null) {
								commentList.addAll(listBaseHttpResp.getData());
							}
							commentCount += commentList.size();
							Logger.info("information", "已加载评论数量 " + commentCount);
							// The range starts at the old size. For example, a list of 12 plus a
							// page of 5 notifies an insert of 5 items starting at position 12.
							int lastEnd = infoList.size();
							if (commentList.size() > 0) {
								infoList.addAll(commentList);
								webAdapter.notifyItemRangeInserted(lastEnd, infoList.size() - lastEnd);
							}
						}
					}
				});
		disposables.add(commentDis);
	}

	/**
	 * Takes the total from getAllRows for the badge and the adapter, and the like state for the
	 * icon. webAdapter is null on the first load, so only the field is set then.
	 */
	private void updateCommentHeader(BaseHttpResp<List<CommentItemBean>> listBaseHttpResp) {
		commentTotal = listBaseHttpResp.getAllRows();
		badgeView.bindTarget(rlMessage).setBadgeGravity(Gravity.TOP | Gravity.END)
				.setGravityOffset(8, true).setBadgeNumber(commentTotal);
		isSupported = listBaseHttpResp.isSupport();
		ivLike.setBackground(getDrawable(isSupported ? R.drawable.like_yellow : R.drawable.like));
		if (webAdapter != null) {
			webAdapter.setCommentCount(commentTotal);
		}
	}

	/**
	 * 构建列表并初始化评论输入
	 */
	private void showDetailList() {
		buildInfoList();
		initRecyclerView();
		// The list is rebuilt on every load, but the keyboard and text listeners are attached only
		// once so they do not stack up.
		if (keyboardListener != null) {
			return;
		}
		//评论弹窗
		keyboardListener = SoftKeyBoardListener.attach(InformationDetailActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void onKeyboardShow(int height) {
				// While the keyboard is up the window is dimmed to 0.8 and the comment bar is
				// swapped for the editor, with the cursor moved to the end of any draft.
				setBackgroundAlpha(0.8f);
				clCommentEdit.setVisibility(View.VISIBLE);
				clComment.setVisibility(View.GONE);
				etOut.requestFocus();
				String content = etOut.getText().toString();
				if (!content.isEmpty()) {
					etOut.setSelection(content.length());
				}
			}

			@Override
			public void onKeyboardHide(int height) {
				setBackgroundAlpha(1);
				clCommentEdit.setVisibility(View.GONE);
				clComment.setVisibility(View.VISIBLE);
				et.requestFocus();
				et.setText(etOut.getText().toString());
				String content = et.getText().toString();
				if (!content.isEmpty()) {
					et.setSelection(content.length());
				}
			}
		});
		etOut.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Send is enabled only for non-empty text. The counter and the progress bar follow
				// the length, and an empty field resets both to 0.
				if (!etOut.getText().toString().isEmpty()) {
					inputLength = etOut.getText().toString().length();
					tvSend.setEnabled(true);
					tvSend.setTextColor(getResources().getColor(R.color.information_comment_send));
					tvInputCount.setText(String.valueOf(inputLength));
					updateInputCountColor(inputLength);
				} else {
					tvSend.setEnabled(false);
					tvSend.setTextColor(getResources().getColor(R.color.default_text_color));
					tvInputCount.setText("0");
					updateInputCountColor(0);
				}
			}
		});
	}

	/**
	 * Number of comment entries now at the tail of infoList; loadComments relies on it to remove
	 * exactly those entries.
	 */
	private int commentCount;

	/**
	 * 将资讯、相关推荐、评论合并
	 */
	private void buildInfoList() {
		// Builds a new list in this order: title, date and content entries only when the content
		// is non-empty, then a separator and the related items (view type 2) when there are any,
		// then a separator that is always added, then the comments (view type 4).
		infoList = new ArrayList<>();
		if (!TextUtils.isEmpty(newsContent)) {
			infoList.add(new CommonInfoBean(3, newsTitle));
			infoList.add(new CommonInfoBean(3, newsPubDate));
			infoList.add(new RelativeNews(newsContent, 1));
		}

		if (detailAdapter.getRelativeNews().getCode() == 200) {
			List<RelativeNews> relativeNews = detailAdapter.getRelativeNews().getData();
			Logger.info("InformationDetailActivity", "相关推荐个数：" + relativeNews.size());
			if (relativeNews.size() > 0) {
				infoList.add(new CommonInfoBean(3));
				// Recorded for the adapter and for the scroll targets, which are offsets from this
				// count.
				relativeCount = relativeNews.size();
				for (RelativeNews newItem : relativeNews) {
					newItem.setViewType(2);
				}
				infoList.addAll(relativeNews);
			}
		}
		infoList.add(new CommonInfoBean(3));
		if (detailAdapter.getNewsDiscuss().getCode() == 200) {
			commentList.clear();
			List<CommentItemBean> commentItems = detailAdapter.getNewsDiscuss().getData();
			for (CommonInfoBean comment : commentItems) {
				comment.setViewType(4);
			}
			commentList.addAll(commentItems);
			infoList.addAll(commentList);
			// Resets the tail count to just the comments that came with the aggregate.
			commentCount = commentList.size();
		}
	}

	private void initRecyclerView() {
		rv.setLayoutManager(new LinearLayoutManager(this));
		((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
		webAdapter = new WebRVAdapter(InformationDetailActivity.this, infoList, relativeCount);
		webAdapter.setCommentCount(commentTotal);
		rv.setAdapter(webAdapter);
		// Scrolls to index relativeCount + 3; for example, 4 related items gives index 7.
		if (needRefreshComments) {
			Logger.info("information", "评论后刷新");
			if (null != rv && null != infoList && infoList.size() > 3 && rv.getLayoutManager() != null) {
				((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(relativeCount + 3, 0);
			}
		}
		ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
		mClassicsHeader.setAccentColor(getResources().getColor(R.color.default_text_color));
		refreshLayout.setRefreshHeader(mClassicsHeader);
		ClassicsFooter mClassicsFooter = new ClassicsFooter(this);
		mClassicsFooter.setAccentColor(getResources().getColor(R.color.default_text_color));
		refreshLayout.setRefreshFooter(mClassicsFooter);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// A refresh restarts paging: pageIndex goes back to 1 and loadDetail's success
				// moves it to 2. commentCount is zeroed because the list is rebuilt.
				pageIndex = 1;
				commentCount = 0;
				loadDetail();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Clears the flag so the new page is appended rather than replacing the comments
				// already shown.
				needRefreshComments = false;
				loadComments();
			}
		});
	}

	@OnClick({R.id.tv_send, R.id.iv_like, R.id.iv_message, R.id.iv_share, R.id.tv_cancel})
	public void detailClick(View view) {
		switch (view.getId()) {
			//发表评论
			case R.id.tv_send:
				String content = etOut.getText().toString();
				// The 200-character limit is checked before the empty check. Send is also disabled
				// while the field is empty.
				if (content.length() > 200) {
					ToastManager.showErrorToast(getString(R.string.information_comment_send_limit));
					return;
				}
				if (content.isEmpty()) {
					ToastManager.showErrorToast(getString(R.string.information_comment_send_tips));
					return;
				}
				Disposable commentDis = newsService.addComment(newsId, content)
						.compose(ObservableTransformers.ioToMain())
						.subscribe(new Consumer<BaseHttpResp<Object>>() {
							@Override
							public void accept(BaseHttpResp<Object> objectBaseHttpResp) {
								if (objectBaseHttpResp.getCode() == 200) {
									//评论成功
									ToastManager.showSuccessToast("评论成功");
									// After a successful post the draft is cleared, the keyboard
									// is hidden and paging restarts at page 1 with
									// needRefreshComments set, so loadComments replaces the
									// comment tail with a fresh first page.
									etOut.setText("");
									et.setText("");
									keyboardListener.hideKeyboard();
									needRefreshComments = true;
									pageIndex = 1;
									loadComments();
								} else {
									//评论失败
									ToastManager.showErrorToast("评论失败，请稍后重试");
									keyboardListener.hideKeyboard();
								}
							}
						});
				disposables.add(commentDis);
				break;
			//点赞
			case R.id.iv_like:
				Disposable likeDis = newsService.supportNews(newsId)
						.compose(ObservableTransformers.ioToMain())
						.subscribe(new Consumer<BaseHttpResp<Object>>() {
							@Override
							public void accept(BaseHttpResp<Object> objectBaseHttpResp) {
								if (objectBaseHttpResp.getCode() == 200) {
									// A response type of 1 is read as liked; any other type shows
									// the plain icon.
									isSupported = objectBaseHttpResp.getType() == 1;
									Logger.info("InformationDetailActivity", "点赞状态 " + isSupported);
									ivLike.setBackground(getDrawable(isSupported ? R.drawable.like_yellow : R.drawable.like));
								} else {
									ToastManager.showErrorToast("点赞失败");
								}
							}
						});
				disposables.add(likeDis);
				break;
			// 跳转到评论列表
			case R.id.iv_message:
				// Scrolls to index relativeCount + 2; with 3 related items that is index 5.
				if (null != rv && null != infoList && infoList.size() > 2 && rv.getLayoutManager() != null) {
					((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(relativeCount + 2, 0);
				}
				break;
			//分享
			case R.id.iv_share:
				shareHelper.show();
				break;
			//取消评论
			case R.id.tv_cancel:
				keyboardListener.hideKeyboard();
				break;
			default:
				break;
		}
	}

	/**
	 * Changes the alpha of the whole window, which the keyboard listener uses to dim the screen
	 * behind the editor.
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * 评论超过180字符时，字体变色
	 *
	 * @param inputLength 输入字数个数
	 */
	private void updateInputCountColor(int inputLength) {
		final int color;
		// Three colour bands by length: 150 falls under 180, 190 falls in 180 to 199, and 200 or
		// more uses the last band.
		if (inputLength < 180) {
			color = R.color.information_comment_180;
		} else if (inputLength < 200) {
			color = R.color.information_comment_180_200;
		} else {
			color = R.color.information_comment_200;
		}
		if (lastColor != color) {
			lastColor = color;
			// Colour is drawn through a horizontal ClipDrawable from the start edge, so the bar
			// shows as a filled strip up to the current progress.
			ClipDrawable drawable = new ClipDrawable(new ColorDrawable(getResources().getColor(color)), Gravity.START, ClipDrawable.HORIZONTAL);
			progressBar.setProgressDrawable(drawable);
			tvInputCount.setTextColor(getResources().getColor(color));
		}
		// Progress is updated on every call, even when the colour band stays the same.
		progressBar.setProgress(inputLength);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Subscriptions are disposed first. The event then carries the final like state, the
		// shared flag and the comment total, along with the type name received in the intent.
		disposables.dispose();
		NewsChangeBean bean = new NewsChangeBean(isSupported, shared, commentTotal);
		bean.setTypeName(typeName);
		Logger.info("NewsChanges", "详情结束，发送事件 " + JsonUtils.toJson(bean));
		EventDispatch.postIfRegistered(new EventDispatch.NewsChangeEvent(bean));
		//重置Web View 高度
		webHeight = 0;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void detailNewsChanged(EventDispatch.NewsChangeEvent event) {
		// Reacts only to events tagged with this recommendation type name. It adds one to the read
		// count of the item at the adapter's clicked position, which is cast to RelativeNews.
		if (event.value.getTypeName().equals("tag_新闻推荐")) {
			if (webAdapter != null && infoList != null && !infoList.isEmpty()) {
				Logger.info("NewsChanges", "新闻详情页面收到消息 " + JsonUtils.toJson(event.value)
						+ " 当前position " + webAdapter.getClickedPosition());
				RelativeNews newsItemBean = (RelativeNews) infoList.get(webAdapter.getClickedPosition());
				newsItemBean.setReadcount(newsItemBean.getReadcount() + 1);
				webAdapter.notifyItemChanged(webAdapter.getClickedPosition());
			}
		}
	}
}
