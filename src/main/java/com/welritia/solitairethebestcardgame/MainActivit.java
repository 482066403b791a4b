/*
 * Hosts the libGDX Solitaire game inside an Android activity, layered over a layout with score,
 * level and time labels, a home button and, unless the FULL flag is stored, a banner ad. The game
 * reaches back through IGame for the Handler built in initHandler, whose numbered messages refresh
 * the score and clock, stop the game, or open the level-up and game-over dialogs. Score, time text
 * and level travel through PreferenceManager statics and stored preferences, not message payloads.
 * Result-dialog buttons restart this activity with its own intent, go to Home, or post to
 * Facebook.
 */
package com.welritia.solitairethebestcardgame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import facebook.FacebookManager;

import java.util.Random;

public class MainActivit extends AndroidApplication implements IGame,OnClickListener{
	private FrameLayout baseLayout; 
	private View gameView;
	private Context context; 
	private Solitaire gameComponent; 
	private Handler gameHandler;
	private PowerManager pM; 
	private PowerManager.WakeLock wL;
	ImageButton undo; 
	TextView tvScore,tvLevel,tvTime;
	ImageButton home;
	String TimeText; 
	String ScoreText; 
	String levelText;
	long Score;
	/**
	 * shownLevel is the one-based level for display (stored level plus one), adRoll holds the last
	 * 0 to 2 draw, and lev is the one-based level captured when the level-up dialog opens, used in
	 * its share message.
	 */
	int shownLevel,adRoll,level,lev;
	private InterstitialAd interstitial;
	private FrameLayout splash;
	private FrameLayout parentContainer;
	Animation translate;
	String time;
	FacebookManager fb_mngr;
	Typeface fontMain,fontDialog;
	Random random=new Random();
	/**
	 * Set once a level-up or game-over message arrives; after that, score and time messages stop
	 * changing the shown values, so the labels stay frozen while a result dialog is open.
	 */
	boolean levelAdvanced=false;
	/**
	 * True until the first time message arrives; that message hides the splash layout and clears
	 * this flag.
	 */
	boolean splashdraw=true;
	boolean ad=true;
	String MY_AD_UNIT_ID="YOUR_BANNER_AD_UNIT_ID";
	public static final String[] FB_PERMISSIONS = new String[] {"email", "publish_stream","read_friendlists"};
	String FILENAME="AndroidSSO_data"; 
	String APP_ID="YOUR_FACEBOOK_APP_ID";
	  String adId="YOUR_INTERSTITIAL_AD_UNIT_ID";
	@Override  
  protected void onCreate(Bundle savedInstanceState) {   
		// The wake lock is created before super.onCreate and acquired once here; onResume skips a
		// second acquire while it is held, and onPause releases it while the app is in the background.
		pM = (PowerManager) this.getSystemService(POWER_SERVICE); 
		wL = pM.newWakeLock(PowerManager.FULL_WAKE_LOCK, "whatever");
		 super.onCreate(savedInstanceState);   
		 setContentView(R.layout.gamescreen);
		 fb_mngr=new FacebookManager(APP_ID, getBaseContext(), this);
		
		 wL.acquire();
		 findViewsbyIds();
		  translate=AnimationUtils.loadAnimation(this, R.anim.fallingup);
		  // initScreen creates the handler and the game view; getGameScreen only returns that
		  // view, so initScreen must run before the addView call below.
		  initScreen();
		  // Using the current child count as the index appends the game view last, so it draws
		  // above the children already in the container.
		  parentContainer.addView(getGameScreen(),parentContainer.getChildCount());
		  Score=0;
		  home.setOnClickListener(this);
		  getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		  // The banner is added only when the stored FULL flag is not set.
		  if (!PreferenceManager.isFull()) {
			initAdMob(baseLayout);
			}
		  // Resets the shared game-over and level-up flags each time the activity is created,
		  // including the restarts done by the retry and next-level buttons.
		  C.isGameOver=false;
		  C.isLevelUp=false;
	}
 
	@Override
	protected void onPause() {
		super.onPause();
	 if(gameComponent!=null)
	 {
	// Stops the game clock while the activity is hidden; onResume restarts it with timeResume.
	gameComponent.timePause();
	 }
	 if(wL.isHeld())
	 wL.release();
		}
	@Override
	protected void onResume() {
		super.onResume();
		// the lock is reference counted, so it is acquired again only once onPause has released it
		if(!wL.isHeld())
		wL.acquire(); 
		if(gameComponent!=null){
		gameComponent.timeResume();
	}

	}

	@Override
	public void onBackPressed() {
		// Opens the non-cancelable quit dialog and pauses the game; No resumes it, Yes leaves for
		// Home.
		showQuitDialog();
		ExitFunction();
	}
	@Override
	protected void onDestroy() { 
		if(wL.isHeld())
		wL.release();
	super.onDestroy(); }
	private void findViewsbyIds()
	{
		home=(ImageButton) findViewById(R.id.ibhomePlay);
		tvScore=(TextView) findViewById(R.id.tvScorePlay);
		tvLevel=(TextView) findViewById(R.id.tvLevelPlay);
		tvTime=(TextView) findViewById(R.id.tvTimePlay);
		fontMain=Typeface.createFromAsset(getAssets(), "Signika-Bold.ttf");	
		fontDialog=Typeface.createFromAsset(getAssets(), "Diavlo_BLACK_II.otf");
		tvScore.setTypeface(fontMain);
		tvLevel.setTypeface(fontMain);
		tvTime.setTypeface(fontMain);
		baseLayout=(FrameLayout) findViewById(R.id.baselayout);
		parentContainer=(FrameLayout) findViewById(R.id.parentLayout);
		splash=(FrameLayout) findViewById(R.id.splashscreen);
		// Stored level 0 is shown as Level: 1.
		shownLevel=PreferenceManager.getLevel()+1;
		tvLevel.setText("Level: "+shownLevel);
		
	}
	

	private void initScreen(){ 
		context = this;
		initHandler();
		initGameComponent();
		initGame();
	}
	
	private void initGame() {  
		// useGL20 false makes the libGDX backend create a GLES 1.x context; initializeForView
		// returns the game as a View instead of setting it as content, so onCreate can insert it
		// into the layout.
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();  
	      	cfg.useGL20 = false;  
		 	gameView = initializeForView(gameComponent, cfg); 
		}

	private void initGameComponent() {  
		gameComponent = new Solitaire();  
		gameComponent.setIGame(this);
		 }

	private View getGameScreen(){ 
		return gameView; 
	}

	@Override
	public Handler getHandler() {
		return gameHandler;
	}
	
	@Override
	public void initHandler() {


		// Built on the thread running onCreate, the main thread, so every case below runs there
		// and may touch views. Codes handled: 100 score, 200 time, 50 exit, 250 level up, 300 game
		// over.
		gameHandler = new Handler(new Handler.Callback() { 
			@Override 
			public boolean handleMessage(Message msg) {
				switch (msg.what) {

				case 100:
				{
					if(!levelAdvanced)
					Score = PreferenceManager.tempScore; 
					tvScore.setText("Score: " + Score);
					break;  
				}
				case 200: 
				{
					time = PreferenceManager.timeString;
					// The shared time string carries a "Time: " prefix; stripping it leaves
					// minutes:seconds text that levelUp later parses back out of tvTime.
					time=time.replace("Time: ", "");
					if(!levelAdvanced)
					tvTime.setText(time);
		  			if (splashdraw) {
		  				splashdraw = false;
		  				splash.setVisibility(View.GONE);
					}
					break;
				} 
				case 50: 
					Toast.makeText(context,
	                        "Game Exit",
	                        Toast.LENGTH_SHORT).show();
					gameComponent.StopGame();
					break; 

				case 250: 
					levelAdvanced = true;
					levelUp();
					break;

				case 300:
					levelAdvanced = true;
					initGameOver();
					break;



				}

				// Returning false lets the Handler's own handleMessage run after this callback as
				// well.
				return false;
			}
			private void initGameOver() {
				// Home stays disabled while this dialog is up; retry re-enables it before
				// restarting.
				home.setEnabled(false);
				final Dialog dialogOver = new Dialog(MainActivit.this, R.style.Theme_Transparent);
				dialogOver.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogOver.setContentView(R.layout.game_over); 
				dialogOver.setCancelable(false);
				ImageButton retryOver = (ImageButton) dialogOver.findViewById(R.id.ibRetryGameOver);
				ImageButton menuOver = (ImageButton) dialogOver.findViewById(R.id.ibMenuGameOver);
				ImageButton facebook = (ImageButton) dialogOver.findViewById(R.id.face_book_score);
			  
				 
			 	TextView scoreOver = (TextView) dialogOver.findViewById(R.id.tvScoreGameOver);
			 	TextView txt_level = (TextView) dialogOver.findViewById(R.id.tvlevel);
			 	txt_level.setTypeface(fontDialog);
			 	scoreOver.setTypeface(fontDialog);
				txt_level.setText("level:"+ shownLevel);
				 Score = PreferenceManager.tempScore;
				 scoreOver.setText("Score: "+Score);
				// shownLevel is re-read after the label is set; the share message below uses this value.
				shownLevel=PreferenceManager.getLevel()+1;
				facebook.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						System.out.println("facebook clicked");
						Music_Manager.play_Button();
						 String message="Enjoying wonderful cards and miscellaneous animation of Magic Solitaire Game at level "+shownLevel+ " with score "+Score+".";
						 String Url=("https://play.google.com/store/apps/details?id=com.welritia.solitairethebestcardgame");
						  String UrlTitle="SOLITAIRE: THE BEST CARD GAME";
						  String ImageUrl="http://assets.example/appsicon/solitairethebestcardgame.png";
						
						  fb_mngr.FBPost(message,Url,UrlTitle,ImageUrl);
					}
				});
				
				
				
				retryOver.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ad=false;
						Music_Manager.play_Button();
						home.setEnabled(true);
						// Restarts by finishing and starting the same intent again. Game over does
						// not call putScore, so the new instance reads the same stored level and
						// replays it.
						Intent intent = getIntent();
						MainActivit.this.finish();
						System.gc();
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
						dialogOver.dismiss();
					  
					}
				});
				menuOver.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Music_Manager.play_Button();
						Intent ii=new Intent(MainActivit.this,Home.class);
	                   // CLEAR_TOP returns to an existing Home in the back stack, removing the
	                   // activities above it.
	                   ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	       	        startActivity(ii);
	       	     overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	       	     System.gc();
	       	  MainActivit.this.finish();
						dialogOver.dismiss();
		             							  }
				});
            	dialogOver.show();
            	// nextInt(3) yields 0, 1 or 2, so an interstitial is requested on two draws out of
            	// three, and only when FULL is not stored.
            	adRoll=random.nextInt(3);
            	System.out.println("no is.."+adRoll);
            	
    			if (!PreferenceManager.isFull()) {
    				if(adRoll!=2)
    				initAdMobFullScreen();
    				}
			}
			
				

			private void levelUp() {
				String str_time = tvTime.getText().toString();
                  lev=PreferenceManager.getLevel()+1; 
                 // time bonus: 300 points per remaining minute, 5 per second
                 String[] time_con=str_time.split(":");
                 // With tvTime showing 02:15, minutes 2 and seconds 15 give 2*300 + 15*5 = 675.
                 // Text without a colon, or with non-digits, throws here, before the dialog
                 // exists.
                 int min=Integer.parseInt(time_con[0]);
                 int bonus2=min*300;
                 int sec=Integer.parseInt(time_con[1]);
                 int bonus=bonus2+(sec*5);
				final Dialog dialogLevel = new Dialog(MainActivit.this, R.style.Theme_Transparent);
				dialogLevel.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogLevel.setContentView(R.layout.next_level);
				dialogLevel.setCancelable(false);
				ImageButton facebookL = (ImageButton) dialogLevel.findViewById(R.id.ibFacebookNextLevel);
				ImageButton menuL = (ImageButton) dialogLevel.findViewById(R.id.ibMenuNextLevel);
				ImageButton nextL=(ImageButton) dialogLevel.findViewById(R.id.ibNextLevelNextLevel);
				TextView scoreL=(TextView) dialogLevel.findViewById(R.id.tvScoreNextLevel);
				TextView txt_bonus=(TextView)dialogLevel.findViewById(R.id.tvbonus);
		 		TextView txt_level=(TextView)dialogLevel.findViewById(R.id.level);
		 	// Read before putScore below, so the dialog shows the level just cleared; lev holds
		 	// the same value.
		 	shownLevel=PreferenceManager.getLevel()+1;
		 		txt_bonus.setTypeface(fontDialog);
		 		txt_level.setText("Level:"+shownLevel);
		 		txt_level.setTypeface(fontDialog);
		 	    txt_bonus.setText("Bonus:"+bonus);
		 		scoreL.setTypeface(fontDialog);
                  Score = PreferenceManager.tempScore;
   			      final long total_score=Score+bonus;
				  // Saved as soon as the dialog opens, whichever button is pressed. Stored level 4
				  // becomes 5, so this dialog shows Level:5 and the restarted screen shows Level:
				  // 6.
				  PreferenceManager.putScore(total_score, PreferenceManager.getLevel()+1);
				  scoreL.setText("Score: "+total_score);
				 
		 		facebookL.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						System.out.println("facebook clicked");
						Music_Manager.play_Button();
						 String message="Enjoying wonderful cards and miscellaneous animation of Magic Solitaire Game at level "+lev+ " with score "+total_score+".";
						 String Url=("https://play.google.com/store/apps/details?id=com.welritia.solitairethebestcardgame");
						  String UrlTitle="SOLITAIRE: THE BEST CARD GAME";
						  String ImageUrl=" http://assets.example/appsicon/solitairethebestcardgame.png";
						
						  fb_mngr.FBPost(message,Url,UrlTitle,ImageUrl);
					}
				});
				menuL.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Music_Manager.play_Button();
						Intent ii=new Intent(MainActivit.this,Home.class);
                      ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                       startActivity(ii);
                         overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        System.gc();
                        MainActivit.this.finish();
						dialogLevel.dismiss();
					}
				});
				
				nextL.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ad=false;
						Music_Manager.play_Button();
						home.setEnabled(true);
						Intent intent = getIntent();
						// Restarts with the same intent; the new instance reads the level stored
						// above, so play moves to the next level.
						finish();
						System.gc();
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
						dialogLevel.dismiss();
					}
				});
				
				
				dialogLevel.show();
            	adRoll=random.nextInt(3);
            	System.out.println("no is.."+adRoll);
    			if (!PreferenceManager.isFull()) {
    				if(adRoll!=2)
    				initAdMobFullScreen();
    				}
				
			}
		});

	}
	void initAdMobFullScreen(){  
	    // Each call builds a new interstitial, which is shown from onAdLoaded as soon as loading
	    // finishes, possibly while the result dialog is already on screen.
	    interstitial = new InterstitialAd(MainActivit.this); 
	    interstitial.setAdUnitId(adId);
	    interstitial.loadAd(new AdRequest.Builder().build()); 
	     interstitial.setAdListener(new ToastAdListener(MainActivit.this) { 
	    	    @Override  
	    	    public void onAdLoaded() { 
	    	        super.onAdLoaded();  
	    	        if (interstitial.isLoaded())
	    	        {
	    	        	ad=true;
	    	            interstitial.show();
	    	         }
	    	    }
	    	    @Override
	    	    public void onAdFailedToLoad(int errorCode) {
	    	        super.onAdFailedToLoad(errorCode);
	    	       }
	    	 });
	}
	@Override
	public void onClick(View v) {
		// The click sound plays for any view routed here, even though only the home button is
		// handled.
		Music_Manager.play_Button();
		switch (v.getId()) {

		case R.id.ibhomePlay:
			// The game is paused before the quit dialog appears, so it stays paused until No calls
			// gameresume.
			ExitFunction();
			showQuitDialog();
			break;


		}
	}

	private void showQuitDialog() {

		final Dialog dialog = new Dialog(MainActivit.this, R.style.Theme_Transparent); 
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(R.layout.quit); 
		dialog.setCancelable(false);
		ImageButton yesQ = (ImageButton) dialog.findViewById(R.id.ibYesQuit);
		ImageButton noQ = (ImageButton) dialog.findViewById(R.id.ibNoQuit);
		yesQ.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Music_Manager.play_Button();
				
				System.gc();
		       // finish only schedules the close, so the Home intent below is still started from
		       // this activity.
		       MainActivit.this.finish();
				Intent ii=new Intent(MainActivit.this,Home.class);
                ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	             startActivity(ii);
	             overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	             
	             dialog.dismiss();
				
			}
		});

		noQ.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Music_Manager.play_Button();
				gameresume();
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	private void gameresume() {
		gameComponent.gameResume();
	}
	private void ExitFunction()
	{
		gamepause();
	}
	
	private void gamepause() {
		gameComponent.gamePause();
	}
	private void initAdMob( FrameLayout container) 
	{
		AdView adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new ToastAdListener(this));  
           // Anchors the banner at the bottom centre of the container, over whatever else it
           // holds.
           FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.CENTER);
           container.addView(adView, params);
		 
		adView.loadAd(new AdRequest.Builder().build());
  System.out.println("admob is called");
	}
}
