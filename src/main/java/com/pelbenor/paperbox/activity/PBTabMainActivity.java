/*
 * Main screen with five bottom tabs, each backed by a fragment that is added once and then only
 * shown or hidden. initFragments builds the tab holders and fragments in matching order, so a list
 * index is a tab index, and then selects tab 0. A tab click maps the layout id to an index and
 * goes through selectTab, which recolors the titles, swaps the icons, fires the fragment hooks and
 * switches visibility. Each resume starts a version check with the server, and each pause cancels
 * any pending retry.
 */
package com.pelbenor.paperbox.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.detection.PBDetectionFragment;
import com.pelbenor.paperbox.activity.discover.PBDiscoverFragment;
import com.pelbenor.paperbox.activity.job.PBJobFragment;
import com.pelbenor.paperbox.activity.mine.PBMineCenterFragment;
import com.pelbenor.paperbox.activity.user.PBUserLogin;
import com.pelbenor.paperbox.activity.video.PBVideoFragment;
import com.pelbenor.paperbox.model.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.AppContext;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ModelCallback;
import unnamed.WeChatApiFactory;

public class PBTabMainActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Indexed like tabHolders, 0 to 4, in the order initFragments adds them.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<LinearLayout> tabLayouts = new ArrayList<>();
    private ArrayList<BarViewHolder> tabHolders = new ArrayList<>();
    /**
     * Index of the visible tab. It starts at 0, the tab that initFragments selects first.
     */
    private int currentIndex;
    private RelativeLayout bottomLayout;
    /**
     * Time in milliseconds of the back press that showed the exit hint. Its start value of 0 means
     * the first press always shows the hint.
     */
    private long lastBackPressTime = 0;
    boolean updateChecking = false;
    /**
     * True between onResume and onPause. The retry runnable reads it so that no check runs after
     * the screen has paused.
     */
    boolean resumed = false;
    /** Runs the update check again a minute after a failed one, while the screen is resumed. */
    private final Runnable updateRetry = new Runnable() {
        @Override
        public void run() {
            if(resumed){
                checkUpdate();
            }
        }
    };
    /**
     * Set in onCreate and cleared by logout, so getInstance returns null before the first create
     * and after logout.
     */
    private static PBTabMainActivity instance;
    
    public static PBTabMainActivity getInstance(){
    	return instance;
    }
    
    /**
     * Restores the plain icon of the old tab first, then sets the selected icon on the new one.
     * When both indexes are equal, the selected icon wins because it is applied last. An index
     * outside 0 to 4 leaves that icon unchanged.
     */
    private void switchTabIcons(int oldIndex, int newIndex){
    	ImageView icon = tabHolders.get(oldIndex).icon;
	switch (oldIndex) {
		case 0:
		{
	    	icon.setImageResource(R.drawable.home_tab_home);
	    	break;
		}
		case 1:
		{
	    	icon.setImageResource(R.drawable.home_tab_video);
	    	break;
		}
		case 2:
		{
			icon.setImageResource(R.drawable.home_tab_discover);
			break;
		}
		case 3:
		{
			icon.setImageResource(R.drawable.home_tab_job);
			break;
		}
		case 4:
		{
			icon.setImageResource(R.drawable.home_tab_mine);
			break;
		}
		default:{
			break;
		}
		}
    	
		icon = tabHolders.get(newIndex).icon;
		switch (newIndex) {
		case 0:
			{
		    	icon.setImageResource(R.drawable.home_tab_home_select);
		    	break;
			}
			case 1:
			{
		    	icon.setImageResource(R.drawable.home_tab_video_select);
		    	break;
			}
			case 2:
			{
				icon.setImageResource(R.drawable.home_tab_discover_select);
				break;
			}
			case 3:
			{
				icon.setImageResource(R.drawable.home_tab_job_select);
				break;
			}
			case 4:
			{
				icon.setImageResource(R.drawable.home_tab_mine_select);
				break;
			}
			default:{
				break;
			}
    	}
    }

    /**
     * Maps a tab layout id to its index. Any other id, including id_layout_jiance, falls to index
     * 0.
     */
    private void selectTabById(int id){
    	int index = 0;
    	switch (id) {
		case R.id.id_layout_video:
			index =1;
			break;
		case R.id.id_layout_discover:
			index =2;
			break;
		case R.id.id_layout_job:
			index =3;
			break;
		case R.id.id_layout_mine:
			index =4;
			break;
		default:
			break;
		}
    	
    	selectTab(index);
    }

    /**
     * The flag stops overlapping requests and is cleared as soon as a response arrives. Any
     * failure calls this method again a minute later, unless the screen pauses first.
     */
    final void checkUpdate(){
    	if(!updateChecking){
    		updateChecking = true;
    		// Sends type=android to the version endpoint. The callback clears the flag before it
    		// looks at the result, so a retry or a later resume can start another request.
    		ApiClient.post(ApiPaths.checkGetVersion,
    				ApiClient.createParams("type","android"),
    				new ModelCallback() {
						
						@Override
						public void onResult(boolean success, BaseModel model) {
							updateChecking = false;
							// A failed request, or a response whose model is not successful, posts
							// updateRetry on bottomLayout for 60000 ms (one minute). Posting it on
							// a view lets onPause remove it with removeCallbacks.
							if(success){
								if(model.isSuccess()){
									// Reads data.version as an integer and data.url from the
									// response JSON. A missing key or a non-numeric version throws
									// here.
									Map map = BaseModel.getMapWithJsonString(model.jsonString);
									Map data = (Map)map.get("data");
									int v =Integer.parseInt(data.get("version").toString());
									final String url = data.get("url").toString();
									// Starts the installed version equal to the server's. If the
									// package lookup fails, v is not greater than itself and no
									// dialog appears.
									int versionCode = v;
									try {
										
						            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
						            versionCode = pi.versionCode;
						        } catch (Exception e) {
						        }
						        
						        	// Example: server version 12 against installed versionCode 10
						        	// shows the dialog. An equal or lower server version shows
						        	// nothing and schedules no retry.
						        	if(v > versionCode){
						        		new AlertDialog.Builder(PBTabMainActivity.this)
						        		.setTitle("系统提示")
						        		.setMessage("APP有新版本,请进入官网下载！")
						        		.setNeutralButton("确定", new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// Opens the url from the server in whichever app
												// handles a VIEW intent for it.
												Uri uri = Uri.parse(url);
												Intent intent = new Intent(Intent.ACTION_VIEW,uri);
												startActivity(intent);
											}
										}).show();
						        		
						        	}
						        
								}else
									bottomLayout.postDelayed(updateRetry, 60000);
							}else
								bottomLayout.postDelayed(updateRetry, 60000);
							
								
					}});
    	}
    }
    
    /**
     * Finds the five tab views in the order jiance, video, discover, job, mine. This order must
     * match the fragment order in initFragments and the indexes used by switchTabIcons and
     * selectTabById. Every title starts gray on a transparent background.
     */
    private void initTabViews(){

        BarViewHolder jianceHolder = new BarViewHolder(this);
        jianceHolder.layout = (LinearLayout)findViewById(R.id.id_layout_jiance);
        jianceHolder.icon = (ImageView)findViewById(R.id.id_imageView_jiance);
        jianceHolder.title = (TextView)findViewById(R.id.id_textView_jiance);
        tabHolders.add(jianceHolder);
        
        BarViewHolder videoHolder = new BarViewHolder(this);
        videoHolder.layout = (LinearLayout)findViewById(R.id.id_layout_video);
        videoHolder.icon = (ImageView)findViewById(R.id.id_imageView_video);
        videoHolder.title = (TextView)findViewById(R.id.id_textView_video);
        tabHolders.add(videoHolder);
        
        BarViewHolder discoverHolder = new BarViewHolder(this);
        discoverHolder.layout = (LinearLayout)findViewById(R.id.id_layout_discover);
        discoverHolder.icon = (ImageView)findViewById(R.id.id_imageView_discover);
        discoverHolder.title = (TextView)findViewById(R.id.id_textView_discover);
        tabHolders.add(discoverHolder);
        
        BarViewHolder jobHolder = new BarViewHolder(this);
        jobHolder.layout = (LinearLayout)findViewById(R.id.id_layout_job);
        jobHolder.icon = (ImageView)findViewById(R.id.id_imageView_job);
        jobHolder.title = (TextView)findViewById(R.id.id_textView_job);
        tabHolders.add(jobHolder);
        
        BarViewHolder mineHolder = new BarViewHolder(this);
        mineHolder.layout = (LinearLayout)findViewById(R.id.id_layout_mine);
        mineHolder.icon = (ImageView)findViewById(R.id.id_imageView_mine);
        mineHolder.title = (TextView)findViewById(R.id.id_textView_mine);
        tabHolders.add(mineHolder);
        
        for (BarViewHolder holder : tabHolders)
        {
        	holder.title.setTextColor(getResources().getColor(R.color.gray));
        	holder.layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    private void initFragments(){
        // Found before any update check, since the retry posts to this view and onPause clears
        // callbacks from it.
        bottomLayout = (RelativeLayout) findViewById(R.id.ly_main_tab_bottom);
        
        initTabViews();

        fragments.add(new PBDetectionFragment());
        fragments.add(new PBVideoFragment());
        fragments.add(new PBDiscoverFragment());
        fragments.add(new PBJobFragment());
        fragments.add(new PBMineCenterFragment());
        // Adds all five fragments and hides them in one transaction, tagged fragment_home_0 to
        // fragment_home_4. Later tab switches only show and hide them, so a switch never recreates
        // a fragment.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for(int i = 0; i < fragments.size(); i++){
        	tabHolders.get(i).layout.setOnClickListener(this);
            transaction.add(R.id.id_content, fragments.get(i),"fragment_home_"+i);
            transaction.hide(fragments.get(i));
        }
        transaction.commit();
        // currentIndex is still 0 here, so selecting tab 0 skips the show and hide hooks and only
        // styles and shows the first tab.
        selectTab(0);
    }

    /**
     * Hooks fire only when the tab changes: onTabHide on the old fragment, then onTabShow on the
     * new one. The casts need every fragment to extend PBTabBaseFragment. Example, going from 0 to
     * 2: title 0 turns gray, title 2 is highlighted, icons 0 and 2 swap, fragment 0 is hidden,
     * fragment 2 is shown, and 2 is stored.
     */
    public void selectTab(int position){
        int oldIndex = currentIndex;
        if (currentIndex != position)
        {
        	((PBTabBaseFragment)fragments.get(oldIndex)).onTabHide();
            tabHolders.get(oldIndex).title.setTextColor(getResources().getColor(R.color.gray));
            ((PBTabBaseFragment)fragments.get(position)).onTabShow();
        }
        tabHolders.get(position).title.setTextColor(getResources().getColor(R.color.tabSelectTextColor));
        switchTabIcons(oldIndex,position);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.hide(fragments.get(currentIndex));
        transaction.show(fragments.get(position));
        transaction.commit();
        currentIndex = position;
    }

    /**
     * Starts the login screen, finishes this one, and drops the static instance.
     */
    public void logout(){
         startActivity(new Intent(this, PBUserLogin.class));
        finish();
        instance = null;
    }
    
    @Override
    public void onClick(View v) {
        if(v.getId() != this.currentIndex){
        	selectTabById(v.getId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.activity_main);
        
        // Stores the application context in a static field before initFragments builds the
        // fragments.
        AppContext.context = this.getApplicationContext();
        
		instance = this;
		
		// Initializes the global image loader with default settings before the fragments are
		// created.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
		ImageLoader.getInstance().init(config);
		
		initFragments();
        setTitleBar("视频");
        
        Context context = getApplicationContext();
        
        //信鸽推送
        XGPushConfig.enableDebug(this, false);        
    	// Registers this device for push messages using the application context.
    	XGPushManager.registerPush(context);
    	
    	//微信注册
    	WeChatApiFactory.create(context, null).registerApp("YOUR_WECHAT_APP_ID");
    }

    //双击退出
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press, or one more than 2000 ms after the last hint, shows the hint and
        // records the time. A press within 2000 ms finishes the activity and ends the process with
        // System.exit. Example: a hint at 10000 followed by a press at 11500 gives 1500 and exits.
        // The key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000){
                Toast.makeText(getApplicationContext(),"再按一次退出程序",Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }else{
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onSaveInstanceState(Bundle outState) {

    }

    protected void onResume(){
    	super.onResume();
    	resumed = true;
    	// Each return to the foreground starts a version check, unless one is still in flight.
    	checkUpdate();
    }

    protected void onPause(){
    	resumed = false;
    	// Cancels a pending retry. A request already in flight still runs its callback and may
    	// post a new retry, which does nothing while the screen stays paused because run reads
    	// resumed.
    	bottomLayout.removeCallbacks(updateRetry);
    	super.onPause();
    }

}
