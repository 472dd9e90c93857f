/*
 * Home screen for a driver that lists freight sources open for grabbing, shows a banner summing up
 * the driver's in-transit waybills, and holds grabbing, calling and QR scanning back until
 * identity, vehicle and contract checks pass. initViews builds the list, the dialogs and the
 * notice sheet, and initEvents then attaches listeners that use goodsAdapter and those dialogs, so
 * initViews has to run first. loadOrders fills goodsList through ReturnUtil, while
 * loadShippingOrders refills orderList, the same list the notice sheet's adapter shows. Scan
 * results come back in onActivityResult under request code 2009 and are routed by text prefix
 * either to order screens or to the pick dialog. EventBus messages on the main thread open the
 * identity dialog or re-run the three status checks, and AMap marker clicks show info windows
 * built from each marker's JSON snippet.
 */
package com.my.freight.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.activity.AttestationCarActivity;
import com.my.freight.activity.AttestationIdActivity;
import com.my.freight.activity.CommWebViewActivity;
import com.my.freight.activity.OrderDetailActivity;
import com.my.freight.adapter.GoodsAdapter;
import com.my.freight.adapter.HomeNoticeAdapter;
import com.my.freight.base.BaseFragment;
import com.my.freight.bean.OrderBean;
import com.my.freight.bean.TmsOrder;
import com.my.freight.bean.TransmitLocation;
import com.my.freight.newactivity.MyCarActivity;
import com.my.freight.newactivity.MyGoodsSourceActivity;
import com.my.freight.uitl.CalculationJuLI;
import com.my.freight.uitl.ReturnUtil;
import com.my.freight.view.OrderPickDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import common.DataMap;
import common.EventMessage;

import util.ColorUtils;
import app.util.PermissionUtils;
import app.util2.StringFormatter;

import http.request.JsonCallback;
import http.request.JsonCallback2;
import http.request.JsonUtils;
import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.AesSecret;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;
import view.dialog.TitleImageDialog;

import widget.DividerItemDecoration;

/**
 * 新首页
 */
public class NewHomeFragment2 extends BaseFragment implements AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener {

	@BindView(R.id.appbar)
	AppBarLayout appbar;
	@BindView(R.id.rcl_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.mRefreshLayout)
	MySmartRefreshLayout mRefreshLayout;
	@BindView(R.id.mTvtitle)
	TextView mTvtitle;
	@BindView(R.id.tv_shop)
	TextView tvShop;
	@BindView(R.id.tv_qurey)
	TextView tvQurey;
	@BindView(R.id.tv_info_verify)
	TextView tvInfoVerify;
	@BindView(R.id.tv_infocar_verify)
	TextView tvInfoCarVerify;
	@BindView(R.id.tv_more)
	TextView tvMore;

	@BindView(R.id.rl_verify)
	RelativeLayout rlVerify;

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.rl_rlv)
	RelativeLayout rlRlv;
	@BindView(R.id.tl_news)
	RelativeLayout tlNews;
	@BindView(R.id.tv_bill_title)
	TextView tvBillTitle;
	@BindView(R.id.tv_bill_title_content)
	TextView tvBillTitleContent;


	/**
	 * Shared by reference with GoodsAdapter and with mRefreshLayout through setData, so it must be
	 * changed in place rather than reassigned.
	 */
	private GoodsAdapter goodsAdapter;  //货源适配器
	private List<DataMap<String, Object>> goodsList = new ArrayList<>(); //货源列表数据
	ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();

	DisplayedDialog identityDialog;//身份认证
	DisplayedDialog carDialog;//车辆认证
	DisplayedDialog contractDialog;//签订合同
	TitleImageDialog robConfirmDialog;//确认抢单
	TitleImageDialog contactDialog;//联系货主
	OrderPickDialog orderPickDialog;//二维码提货

	/**
	 * In-transit waybills; initNoticeDialog hands this same instance to HomeNoticeAdapter, so
	 * clearing or refilling it changes what the notice sheet holds.
	 */
	private List<OrderBean> orderList = new ArrayList<>();

	private  RecyclerView noticeRecyclerView;
	private  HomeNoticeAdapter noticeAdapter;
	Dialog noticeDialog;


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}



	@Override
	protected void initViews() {
		super.initViews();
		// Starts on the no-data status until the first loadOrders response replaces it.
		showStatusLayout(StatusType.N0_data, mRecyclerView);
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.addItemDecoration(
				new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 12, getResources().getColor(R.color.white)));

		goodsAdapter = new GoodsAdapter(getActivity(), goodsList);
		mRecyclerView.setAdapter(goodsAdapter);
		// Load-more is turned off, so the list only ever holds the single page that loadOrders
		// requests (page 1, 30 rows).
		mRefreshLayout.setData(goodsList,goodsAdapter);
		mRefreshLayout.setEnableLoadMore(false);
		// Has to run before any loadShippingOrders success, because that callback writes to
		// noticeAdapter.
		initNoticeDialog();

		// The in-transit banner stays hidden until loadShippingOrders returns at least one
		// waybill.
		rlRlv.setVisibility(View.VISIBLE);
		tlNews.setVisibility(View.GONE);
		// Announces a TransmitLocation event through EventBus as soon as the views are ready.
		EventBus.getDefault().post(new TransmitLocation(3, true));

		// In each of these prompts only the positive button does anything; the negative button
		// just closes the dialog.
		identityDialog = new DisplayedDialog(getActivity())
				.setNegativeButton("暂不认证")
				.setPositiveButton("立即认证")
				.setTitle1("为保证顺利接单，请进行身份认证！")
				.setOnListener(new DisplayedDialog.OnCloseListener() {
					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						if (confirm) {
							AttestationIdActivity.start(getActivity());
						}
					}
				});

		carDialog = new DisplayedDialog(getActivity())
				.setNegativeButton("暂不认证")
				.setPositiveButton("认证车辆")
				.setTitle1("为保证顺利接单，请添加车辆进行认证！")
				.setOnListener(
						new DisplayedDialog.OnCloseListener() {
							@Override
							public void onClick(Dialog dialog, boolean confirm) {
								if (confirm) {
									// Passes an empty car-data string, the same call the
									// unverified branch of tv_infocar_verify makes.
									AttestationCarActivity.startWithCarData(getActivity(), "");
								}
							}
						}
				);
		contractDialog = new DisplayedDialog(getActivity())
				.setNegativeButton("取消")
				.setPositiveButton("去签署")
				.setTitle1("为了保证正常接单，请签署运输协议！")
				.setOnListener(new DisplayedDialog.OnCloseListener() {
					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						if (confirm) {
							CommWebViewActivity.startNormalContract(getActivity());
						}
					}
				});


		robConfirmDialog = new TitleImageDialog(getActivity())
				.setMessage1("确定要对当前货源进行抢单吗？")
				.setMessage2("(抢单后将通知货主确认，确认后将生成运单)")
				.setOnListener(
						new TitleImageDialog.OnCloseListener() {
							@Override
							public void onClick(Dialog dialog, boolean confirm) {
								if (confirm) {
									// Precondition: the dialog's tag must hold a DataMap with an
									// orderCode before the dialog is shown and confirmed.
									DataMap<String, Object> order = (DataMap<String, Object>) robConfirmDialog.getTag();
									OrderDetailActivity.startGrab(getActivity(), order.getAllString("orderCode"));
								}
							}
						}
				);

		contactDialog = new TitleImageDialog(getActivity())
				.setPositiveButton("联系货主")
				.setOnListener(
						new TitleImageDialog.OnCloseListener() {
							@Override
							public void onClick(Dialog dialog, boolean confirm) {
								if (confirm) {
									// The tag is set to the number in onCallClick; Uri.encode
									// escapes characters such as '#' so the dial URI is not cut
									// short.
									String tel = (String) contactDialog.getTag();
									Intent intent = new Intent(Intent.ACTION_DIAL);
									Uri data = Uri.parse("tel:" + Uri.encode(tel));
									intent.setData(data);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}
							}
						}
				);


		// Filled with orders by loadOrdersByDirId after a QC_PLAN_2_ scan; confirming opens the
		// picked order's confirm screen.
		orderPickDialog = new OrderPickDialog(getContext())
				.setOnPickListener(
						new OrderPickDialog.OnPickListener() {
							@Override
							public void onPick(Dialog dialog, boolean confirm, TmsOrder order) {
								if (confirm) {
									OrderDetailActivity.startConfirm(getActivity(), order.getOrderCode());
								}
							}
						}
				);


	}

	@Override
	protected void initData() {
		loadOrders();
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		// verticalOffset is 0 when fully expanded and grows negative as the bar collapses; the
		// title shows once it passes 10 px, and the toolbar alpha is the offset divided by the
		// total range, e.g. -50 of 200 gives 0.25.
		appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				if (Math.abs(verticalOffset) <= 10) {
					mTvtitle.setVisibility(View.GONE);
				} else {
					mTvtitle.setVisibility(View.VISIBLE);
				}
				float alphaRatio = Math.abs(1f * verticalOffset) / appBarLayout.getTotalScrollRange();
				//从透明变成可見
				toolbar.setBackgroundColor(ColorUtils.withAlpha(Color.parseColor("#465182"), alphaRatio));
			}
		});

		// Checks run in a fixed order and the first one that fails decides the result: driver
		// status must equal 1, then identity and confirmation, then vehicle, then a non-empty
		// contract path; only when all pass does the grab screen open.
		goodsAdapter.setOnRobClickListener(new GoodsAdapter.GoodsListener() {
			@Override
			public void onRobClick(DataMap<String, Object> order) {
				if (Constant.mPreManager.getDriverStatus() != 1) {
					EventBus.getDefault().post(new EventMessage(907));
				} else if (!Constant.mPreManager.isVerifyIdentity() || !Constant.mPreManager.isConfirmStatus()) {
					identityDialog.show();
				} else if (!Constant.mPreManager.isVerifyCar()) {
					carDialog.show();
				} else if (Constant.mPreManager.getContractPath().isEmpty()) {
					contractDialog.show();
				} else {
					OrderDetailActivity.startGrab(getActivity(), order.getAllString("orderCode"));
				}
			}

			@Override
			public void onCallClick(String tel) {
				if (Constant.mPreManager.getDriverStatus() != 1) {
					EventBus.getDefault().post(new EventMessage(907));
				} else if (!Constant.mPreManager.isVerifyIdentity() || !Constant.mPreManager.isConfirmStatus()) {
					identityDialog.show();
				} else if (!Constant.mPreManager.isVerifyCar()) {
					carDialog.show();
				} else if (Constant.mPreManager.getContractPath().isEmpty()) {
					contractDialog.show();
				} else {
					contactDialog.setTag(tel);
					contactDialog.setMessage1(tel);
					contactDialog.show();
				}
			}
		});
		// A pull to refresh posts event 2008 and reloads both the goods list and the in-transit
		// banner.
		mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {

			@Override
			public void onRefresh(RefreshLayout refreshLayout, int pageIndex) {
				EventBus.getDefault().post(new EventMessage(2008));
				loadOrders();
				// Asks with flag 1 and shipping status 0 for the logged-in driver's id.
				loadShippingOrders(1,loader.getUserId(),0);
			}

			@Override
			public void onLoadMore(RefreshLayout refreshLayout, int pageIndex) {

			}
		});

	}


	@Override
	public View getInfoWindow(Marker marker) {
		// Inflates a new view on every call and stores the parsed snippet as its tag, which
		// fillInfoWindow reads back.
		View infoWindow = View.inflate(getActivity(), R.layout.item_mark_layout, null);
		DataMap data = (DataMap) JsonUtils.fromJson(marker.getSnippet(), new com.google.gson.reflect.TypeToken<DataMap<String, Object>>() {
		}.getType());
		infoWindow.setTag(data);
		fillInfoWindow(infoWindow);
		return infoWindow;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Returns null because getInfoWindow already supplies the whole window.
		return null;
	}

	private void fillInfoWindow(View view) {
		final DataMap data = (DataMap) view.getTag();
		TextView title = view.findViewById(R.id.title);
		TextView addrTv = view.findViewById(R.id.addr);
		TextView daohang = view.findViewById(R.id.daohang);
		TextView km = view.findViewById(R.id.km);

		// The isstart flag picks the loading or unloading label; the same label goes on the
		// navigation button as a tag and is passed on when navigation starts.
		if (data.getBoolean("isstart")) {
			title.setText("装货地址");
			daohang.setTag("装货地");
		} else {
			title.setText("卸货地址");
			daohang.setTag("卸货地");
		}
		addrTv.setText(data.getString("addrs"));

		// Distance runs from the stored current location (Constant.upLat/upLon) to the marker's
		// eLat/eLng, then goes through StringFormatter.formatPrice with a "km" suffix.
		LatLng sLatLng = new LatLng(Constant.upLat, Constant.upLon);
		CalculationJuLI juLI = new CalculationJuLI();
		LatLng eLatLng = new LatLng(data.getDouble("eLat"), data.getDouble("eLng"));
		String distance = juLI.getDistance(sLatLng, eLatLng) + "";
		km.setText(StringFormatter.formatPrice(distance)+"km");

		daohang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the current location again when clicked, so movement since the window was
				// built is taken into account.
				LatLng sLatLng = new LatLng(Constant.upLat, Constant.upLon);
				LatLng eLatLng = new LatLng(data.getDouble("eLat"), data.getDouble("eLng"));
				CalculationJuLI.getOption(getActivity(), sLatLng, eLatLng, (String) v.getTag());
			}
		});
	}


	@Override
	protected void onFragmentShow() {
		super.onFragmentShow();
		// Empties the shared waybill list before fetching, so a failed or empty response leaves no
		// earlier waybills in it.
		EventBus.getDefault().post(new EventMessage(2008));
		orderList.clear();
		loadShippingOrders(1,loader.getUserId(),0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_news;
	}

	@Override
	protected boolean usesEventBus() {
		return true;
	}


	/**
	 * tv_qurey and tv_shop only show a not-yet-available toast. Unlike the rob and call handlers,
	 * the scan path does not check driver status; it checks identity, then vehicle, then contract,
	 * before scanning.
	 */
	@OnClick({R.id.tv_qurey, R.id.tv_shop, R.id.tv_info_verify, R.id.tv_infocar_verify, R.id.iv_scan_home, R.id.tv_more})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			default:
				break;
			case R.id.tv_qurey:
				showToast("暂未开放，敬请期待");
				break;
			case R.id.tv_shop://未开放
				showToast("暂未开放，敬请期待");
				break;
			case R.id.tv_info_verify://身份信息
				AttestationIdActivity.start(getActivity());
				break;
			case R.id.tv_infocar_verify://车辆信息
				// Reads verification from loader here, whereas the adapter listeners read
				// Constant.mPreManager.
				if (loader.isVerifyCar()) {
					MyCarActivity.start(getActivity());
				} else {
					AttestationCarActivity.startWithCarData(getActivity(), "");
				}
				break;
			case R.id.iv_scan_home://扫一扫
				if (!loader.isVerifyIdentity() || !loader.isConfirmStatus())
					identityDialog.show();
				else if (!loader.isVerifyCar()) {
					carDialog.show();
				} else {
					if (loader.getContractPath().isEmpty()) {
						contractDialog.show();

					} else {
						// 2009 is the request code that onActivityResult matches.
						startScan(2009);
					}
				}
				break;
			case R.id.tv_more: //查看我的货源
				openActivity(MyGoodsSourceActivity.class);
				break;
		}
	}

	private void startScan(int code) {
		/*
		 * 获取读写权限
		 * */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> permissions = new ArrayList<>();
			permissions.add(PermissionUtils.READ_EXTERNAL_STORAGE);
			permissions.add(PermissionUtils.WRITE_EXTERNAL_STORAGE);
			permissions.add(PermissionUtils.CAMERA);
			permissions.add(PermissionUtils.ACCESS_FINE_LOCATION);
			if (PermissionUtils.requestMissingPermissions(getActivity(), permissions)) {

				// The analyzer is limited to QR codes.
				ScanUtil.startScan(getActivity(), code, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
			} else {
				showToast("请到设置，权限管理，进行相机，定位的授权");
			}
		} else {
			ScanUtil.startScan(getActivity(), code, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
		}

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled scans and results without data are ignored.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		if (2009 == requestCode) {
			//扫码返回的结果
			HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
			String result = obj.originalValue;
			// Prefixes are tested with contains in the order 1, 2, 3, 9, and replace removes every
			// copy of the prefix. Plan 1 carries a plain order code, plan 2 an AES-encoded dirId
			// that loads orders to pick from, plan 3 an AES-encoded order code, and plan 9 two
			// '&'-separated fields, e.g. "QC_PLAN_9_A&B" opens startBusiness with A and B.
			if (result.contains("QC_PLAN_1_")) {
				result = result.replace("QC_PLAN_1_", "");
				OrderDetailActivity.startConfirm(getActivity(), result);
			} else if (result.contains("QC_PLAN_2_")) {
				result = result.replace("QC_PLAN_2_", "");
				result = AesSecret.decode(result);
				loadOrdersByDirId(result);
			} else if (result.contains("QC_PLAN_3_")) {
				result = result.replace("QC_PLAN_3_", "");
				result = AesSecret.decode(result);
				OrderDetailActivity.startConfirm(getActivity(), result);
			} else if (result.contains("QC_PLAN_9_")) {
				result = result.replace("QC_PLAN_9_", "");
				String[] ss = result.split("&");
				// Fewer than two fields counts as a bad code; any fields after the second are
				// ignored.
				if (ss.length < 2) {
					showToast("二维码有误，请核对");
					return;
				}
				OrderDetailActivity.startBusiness(getActivity(), ss[0], ss[1]);
			} else {
				showToast("二维码有误，请核对");
			}

		}
	}

	/**
	 * Fetches the orders for the scanned dirId and hands them to the pick dialog; both error
	 * callbacks only toast the server message.
	 */
	private void loadOrdersByDirId(final String dirId) {
		HttpParams params = new HttpParams();
		params.put("dirId", dirId);
		com.lzy.okgo.request.GetRequest<QueryMsg<List<TmsOrder>>> req = OkGo.<QueryMsg<List<TmsOrder>>>get("http://freight-api.example/order/v1/order/getOrderListByDirId").params(params);
		req.execute(new JsonCallback<QueryMsg<List<TmsOrder>>>(getActivity(), true) {

			@Override
			public void onCodeError(int errorCode, String message) {
				showToast(message);
			}

			@Override
			public void onToast(String msg) {
				showToast(msg);
			}

			@Override
			public void onResponseMsg(Response<QueryMsg<List<TmsOrder>>> response, String parseError) {
				orderPickDialog.setOrders(response.body().data);
			}
		});

	}

	/**
	 * Sets the identity label, then opens the identity prompt if identity is unverified and the
	 * prompt is not already showing.
	 */
	private void checkIdentityStatus() {
		if (loader.isVerifyIdentity() && loader.isConfirmStatus()) {
			tvInfoVerify.setText("身份信息");
		} else {
			tvInfoVerify.setText("身份认证");
		}
		if (!loader.isVerifyIdentity() && !identityDialog.isShowing()) {
			identityDialog.show();
		}
	}


	/**
	 * The vehicle prompt stays back while the identity prompt is showing, and appears only when
	 * the stored car id is -1.
	 */
	private void checkCarStatus() {
		if (loader.isVerifyCar()) {
			tvInfoCarVerify.setText("车辆信息");
		} else {
			tvInfoCarVerify.setText("车辆认证");
		}
		if (!loader.isVerifyCar()) {
			if (!carDialog.isShowing() && !identityDialog.isShowing()) {
				if(Constant.mPreManager.getCarId()==-1) {
					carDialog.show();
				}
			}
		}
	}

	/**
	 * The contract prompt appears only when no other prompt is showing, so calling the three
	 * checks in order shows at most one of their prompts in a single pass.
	 */
	private void checkDriverStatus() {
		if (loader.getContractPath().isEmpty()) {
			if (!contractDialog.isShowing() && !carDialog.isShowing() && !identityDialog.isShowing()) {
				contractDialog.show();
			}
		}
	}


	/**
	 * Code 906 opens the identity prompt directly; code 2009 runs the identity, vehicle and
	 * contract checks in that order, which the isShowing guards depend on.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(EventMessage event) {
		int msgCode = event.getCode();
		if (msgCode == 906) {
			identityDialog.show();  //请先进行身份认证

		} else if (msgCode == 2009) {
			checkIdentityStatus();
			checkCarStatus();
			checkDriverStatus();

		}
	}


	/**
	 * 初始化在途信息弹窗
	 */
	private void initNoticeDialog() {
		// Bottom-aligned, full-width sheet listing the in-transit waybills; tapping an item's
		// location closes it and hides both the banner and rlRlv.
		noticeDialog = new Dialog(getActivity(), R.style.Dialog);
		try {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notic, null);
			ImageView ivClose = view.findViewById(R.id.iv_close);

			noticeRecyclerView = view.findViewById(R.id.rlv_notice);
			LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(getActivity());
			linearLayoutManager0.setOrientation(LinearLayoutManager.VERTICAL);
			noticeRecyclerView.setLayoutManager(linearLayoutManager0);
			noticeAdapter = new HomeNoticeAdapter(getActivity(), orderList);
			noticeAdapter.setOnItemClickListener(new HomeNoticeAdapter.HomeNoticeListener() {
				@Override
				public void onLocClick(int position) {
					noticeDialog.dismiss();
					rlRlv.setVisibility(View.GONE);
					tlNews.setVisibility(View.GONE);
				}
			});
			noticeRecyclerView.setAdapter(noticeAdapter);

			noticeDialog.setContentView(view);
			noticeDialog.setCanceledOnTouchOutside(true);
			Window dialogWindow = noticeDialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);
			dialogWindow.setWindowAnimations(R.style.dialogAnim);
			dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

			// The close icon only dismisses the sheet; the list contents stay.
			ivClose.setOnClickListener(v -> noticeDialog.dismiss());

		} catch (Exception e) {
		}
	}


	/**
	 * Error, failure and no-data responses all hide the banner. On success the shared list is
	 * replaced: one waybill shows the loading address for status 0 or the unloading address for
	 * status 1, and several show the count, e.g. 3 gives "3条在途运单进行中".
	 */
	private void loadShippingOrders(int flag,int shippingDriverId,int shippingStatus) {
		HttpParams params = new HttpParams();
		params.put("flag", flag);
		params.put("shippingStatus", shippingStatus);


		params.put("shippingDriverId", shippingDriverId);  //司机ID

		com.lzy.okgo.request.GetRequest<QueryMsg<ListInfo<OrderBean>>> req = OkGo.<QueryMsg<ListInfo<OrderBean>>>get("http://freight-api.example/order/v1/tmsShipping/get/onshipping").params(params);
		req.execute(new JsonCallback2<QueryMsg<ListInfo<OrderBean>>>(getActivity(), false) {
			@Override
			public void onCodeError(int errorCode, String message) {
				tlNews.setVisibility(View.GONE);
			}

			@Override
			public void onFailed(String msg) {
				tlNews.setVisibility(View.GONE);
			}

			@Override
			public void onNoData(Response<QueryMsg<ListInfo<OrderBean>>> response, String parseError) {
				tlNews.setVisibility(View.GONE);
			}

			@Override
			public void onSuccessData(Response<QueryMsg<ListInfo<OrderBean>>> response, String parseError) {
				// An empty list also hides the banner.
				if(response.body().getData().getList().size()>0){
					orderList.clear();
					orderList.addAll(response.body().getData().getList());
					if(orderList.size()==1){
						// A single waybill with any other status leaves the previous banner text
						// in place while the banner is still shown.
						if(orderList.get(0).getShippingStatus()==0){
							tvBillTitle.setText("1条待装货运单进行中");
							tvBillTitleContent .setText("请到达："+orderList.get(0).getShippingLoadAddress());
						}else if (orderList.get(0).getShippingStatus()==1){
							tvBillTitle.setText("1条待卸货运单进行中");
							tvBillTitleContent .setText("请到达："+orderList.get(0).getShippingUnloadAddress());
						}
					}else if(orderList.size()>1){
						tvBillTitle.setText(orderList.size()+"条在途运单进行中");
						tvBillTitleContent .setText("请点击查看位置信息");
						// Only the case with several waybills pushes the list into the notice
						// adapter.
						noticeAdapter.setOrders(orderList);
					}
					tlNews.setVisibility(View.VISIBLE);
				}else{
					tlNews.setVisibility(View.GONE);
				}

			}
		});
	}


	/**
	 * Runs on the main thread for each AMapLocation posted through EventBus and only raises the
	 * counter below.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(AMapLocation aMapLocation) {
		// Each location update is counted.
		locationUpdateCount++;
	}

	int locationUpdateCount = 0;

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Opens the info window and returns true to mark the click as handled.
		marker.showInfoWindow();
		return true;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {

	}



	/**
	 * 承运-查询待抢单的货源的单子
	 */
	private void loadOrders() {
		// Asks for order types 0, 2 and 3 with order status 2 and plan status 1; coordinates are
		// sent only when neither stored value is zero.
		HttpParams params = new HttpParams();
		params.put("orderTypeArray", "0,2,3");
		params.put("orderStatus", 2);
		params.put("orderPlanStatus", 1);
		if (Constant.upLat != 0 && Constant.upLon != 0) {
			params.put("lat", Constant.upLat);
			params.put("lon", Constant.upLon);
		}
		params.put("page", 1);
		params.put("rows", 30);
		com.lzy.okgo.request.GetRequest<QueryMsg<ListInfo<DataMap<String, Object>>>> req = OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("http://freight-api.example/order/v1/order/list").params(params);
		req.execute(new JsonCallback2<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(),true) {
			@Override
			public void onCodeError(int errorCode, String message) {
				// Every failure path ends the refresh animation and shows the error or empty
				// layout.
				mRefreshLayout.finishLoading();
				statusLayoutManager.showErrorLayout();


			}

			@Override
			public void onFailed(String msg) {
				mRefreshLayout.finishLoading();
				statusLayoutManager.showErrorLayout();
			}

			@Override
			public void onNoData(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String parseError) {
				statusLayoutManager.showEmptyLayout();
				mRefreshLayout.finishLoading();

			}

			@Override
			public void onSuccessData(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String parseError) {
					// Success handling, including filling goodsList and finishing the refresh, is
					// passed to ReturnUtil.manageSuccess.
					ReturnUtil.manageSuccess(getContext(), response, mRefreshLayout, statusLayoutManager, goodsList);
			}

		});
	}


}
