/*
 * Shows the pro subscription screen: it inflates the layout, logs a screen-shown analytics event
 * with the launch source, wires the plan cards, purchase, support and login buttons, and binds
 * plan prices and expiry from LiveData supplied by the repository's billing queries. A purchase
 * goes through launchSubscriptionPlan, which hands a product id to the BillingManager singleton.
 * Which id is used depends only on the yearlyPlanApplied and monthlyPlanApplied booleans in the
 * launching intent's extras. Login state is read from FirebaseAuth at creation and again after the
 * login activity returns, and that state shows or hides the login section. The back button returns
 * login and theme flags to the caller.
 */
package com.billing.pro;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import b3.LoginResultContract;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import app.actions.PlanTypeObserver;
import app.actions.SubscriptionPlanObserver;
import app.billing.BillingManager;
import com.billing.BillingEnabledActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.pelteno.qr.scanner.R;

import analytics.AnalyticsTracker;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import persistence.BillingQueries;
import repository.ChatDataRepository;
import ve.DialogHolder;

/**
 * Inherits billing callbacks from BillingEnabledActivity; the overrides below only forward to
 * super.
 */
public class SubscriptionPlan extends BillingEnabledActivity
{
    /**
     * Product ids passed to BillingManager.purchase, chosen by both the upgrade click handler and
     * the liveMessage observer.
     */
    public static final String SUBS_ID_YEARLY = "annual_subscription";
    public static final String SUBS_ID_MONTHLY = "monthly_subscription";

    public TextView bottomMonthlyPrice,bottomYearlyPrice,bottomPerMonthPrice,bottomPerYearPrice;

    public ChatDataRepository repository;
    /**
     * Holds the last value given to setMessage; its observer in onCreate starts a purchase when
     * the value equals ANDROID_APP_PRO, compared case-insensitively.
     */
    public MutableLiveData<String> liveMessage = new MutableLiveData<String>();
    /**
     * Observed by a PlanTypeObserver registered in onCreate with this activity as lifecycle owner.
     */
    public MutableLiveData<String> currentSku = new MutableLiveData<String>();
    public String savedText;

    public LinearLayout monthlyPlanCard,yearlyPlanCard;

    public TextView planDetails,planPrice,planName;

    public ImageView backButton;
    public ImageView discountHeader;



    public Button upgradePlanButton,emailAskButton,whatsAppButton,loginButton,zohoSupportButton;
    /**
     * Static, so the value read in onCreate is shared by every instance and outlives this one;
     * when the app name contains scanner the read is skipped and the previous value stays, false
     * by default.
     */
    public static boolean isDarkTheme;


    public ConstraintLayout loginLayout;
    public String popupText;


    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. A result code of -1, which is Activity.RESULT_OK, counts as success;
     * any other code, including cancel, shows the failure toast. Either way the login section is
     * then refreshed from FirebaseAuth.
     */
    public final ActivityResultLauncher<Intent> loginLauncher =
            registerForActivityResult(new LoginResultContract(),
                    result -> {
                        if(result.resultCode==-1){
                            Toast.makeText(this, "Login successful", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(this,"Something went wrong please try again!!",Toast.LENGTH_SHORT).show();

                        }
                        updateLoginState();

                    });



    /**
     * Hides the login section and its heading when FirebaseAuth has a current user and sends that
     * user's email to the analytics profile; otherwise it shows both. It needs loginLayout bound,
     * so it can only run after the findViewById calls in onCreate.
     */
    public final void updateLoginState(){
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if (firebaseAuth.getCurrentUser() != null) {
            loginLayout.setVisibility(View.GONE);
            TextView loginHeading = findViewById(R.id.loginHeading);
            loginHeading.setVisibility(View.GONE);
            String userEmail = firebaseAuth.getCurrentUser().getEmail();
            AnalyticsTracker.getInstance().updateProfile(userEmail);
        }else {
            loginLayout.setVisibility(View.VISIBLE);
            TextView loginHeading = findViewById(R.id.loginHeading);
            loginHeading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_subscription_plan);
        repository = ChatDataRepository.getInstance(this.getApplication());

        // The pro_opened_from key is always put, with a null value when the extra is absent, so
        // the event carries the key either way; if getIntent() returns null the map stays empty.
        HashMap<String,String> params=new HashMap<>();

        if(getIntent()!=null){
            if(getIntent().getStringExtra("pro_opened_from")!=null){
                params.put("pro_opened_from", getIntent().getStringExtra("pro_opened_from"));

            }else {
                params.put("pro_opened_from", null);
            }
    }

        AnalyticsTracker.getInstance().logEvent("event_app_user_plan_subscription_screen_shown",params);



        // Theme switching applies only when the app name lacks scanner. A missing extras bundle
        // makes getExtras() return null, and the catch then falls back to the light theme; a
        // missing isDark key reads as false and also gives the light theme.
        if (!getResources().getString(R.string.app_name).toLowerCase().contains("scanner")) {
            try {
                isDarkTheme = getIntent().getExtras().getBoolean("isDark");
                Log.d("BillingEnabledActivity", "isDark = " + isDarkTheme);
                if (isDarkTheme == true) {
                    setTheme(R.style.DarkTheme);
                } else {
                    setTheme(R.style.LightTheme);
                }
            } catch (Exception e) {
                setTheme(R.style.LightTheme);
                e.printStackTrace();
            }
        }

        backButton = findViewById(R.id.backButton);
        discountHeader=findViewById(R.id.discountHeaderText);

        planName=findViewById(R.id.planNameTxt);

        planPrice=findViewById(R.id.planPrice);

        planDetails=findViewById(R.id.planDetails);

        TextView expiresDate=findViewById(R.id.expiresDate);

        TextView termsConditionTxt =findViewById(R.id.termsConditionText);

        LinearLayout bottomView=findViewById(R.id.bottomView);

        emailAskButton = findViewById(R.id.emailAskButton);

        whatsAppButton = findViewById(R.id.whatappAppAskButton);

        loginButton = findViewById(R.id.loginButton);

        yearlyPlanCard = findViewById(R.id.yearlyPlanCardView);

        monthlyPlanCard = findViewById(R.id.monthlyPlanCardView);

        upgradePlanButton = findViewById(R.id.upgradePlanButton);

        bottomYearlyPrice = findViewById(R.id.bottomCardYearlyPrice);

        bottomPerYearPrice = findViewById(R.id.bottomCardPerYearPrice);

        bottomMonthlyPrice = findViewById(R.id.bottomCardMonthlyPrice);

        bottomPerMonthPrice = findViewById(R.id.bottomCardPerMonthPrice);

        loginLayout = findViewById(R.id.loginLayout);

        zohoSupportButton = findViewById(R.id.zohoSupportButton);



        // Finishes with RESULT_OK and two booleans, one for whether a FirebaseAuth user is signed
        // in and one for the static theme flag.
        backButton.setOnClickListener(v -> {

            Intent intent = new Intent();

            if(FirebaseAuth.getInstance().getCurrentUser()!=null){
                intent.putExtra("isCurrentUserActive",true);
            }else {
                intent.putExtra("isCurrentUserActive",false);

            }
            if(isDarkTheme){
                intent.putExtra("isDarkTheme",true);
            }else {
                intent.putExtra("isDarkTheme",false);

            }
            setResult(RESULT_OK,intent);
            finish();
        });

        // Stores the message first, which also reaches the liveMessage observer registered below,
        // then checks the network and picks the product from the intent extras. Bundle.getBoolean
        // returns false for absent keys, so with neither flag set no purchase starts and no toast
        // appears; if both are true, yearly wins.
        upgradePlanButton.setOnClickListener(v -> {
            popupText = "ANDROID_APP_PRO";
            setMessage(popupText);
            if (isNetworkAvailable()) {
                if ((getIntent() != null && getIntent().getExtras() != null)) {

                    boolean yearlyPlanApplied = getIntent().getExtras().getBoolean("yearlyPlanApplied");
                    boolean monthlyPlanApplied = getIntent().getExtras().getBoolean("monthlyPlanApplied");

                    if (yearlyPlanApplied) {
                        //If discount doesn't exists.
                        launchSubscriptionPlan(null, BillingClient.SkuType.INAPP, SUBS_ID_YEARLY);
                    } else if (monthlyPlanApplied) {
                        //If discount doesn't exists.
                        launchSubscriptionPlan(null, BillingClient.SkuType.INAPP, SUBS_ID_MONTHLY);
                    }
                } else {
                    Toast.makeText(SubscriptionPlan.this, "Plan Id is invalid", Toast.LENGTH_SHORT).show();
                }
            } else {
                alertNetwork();
            }

        });

        emailAskButton.setOnClickListener(v -> {
            // Builds a mailto URI whose subject includes the app name, encoded with Uri.encode so
            // that spaces and parentheses survive as query text.
            String mailto = "mailto:";
            mailto=mailto.concat("support@company.example" +
                    "?cc=" + "" +
                    "&subject=" + Uri.encode("Questions in " +
                    getResources().getString(R.string.app_name) +
                    " ( )"));
            // If no app handles ACTION_SENDTO, startActivity throws, and a plain ACTION_SEND with
            // the same data is tried; an exception from that second call is not caught here.
            try {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse(mailto));
                startActivity(emailIntent);
            } catch (Exception e) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse(mailto));
                startActivity(emailIntent);
            }
        });


        // Opens a chat through the public WhatsApp send link, restricted to the WhatsApp package;
        // the fixed text needs no URL encoding.
        whatsAppButton.setOnClickListener(view -> {
            String phoneNumber = "+15550100000";
            String message ="Hello";
           Intent  intent = new Intent(Intent.ACTION_VIEW);
            String url = "https://api.whatsapp.com/send?phone=" + phoneNumber +"&text="+message;
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(url));
            // resolveActivity returns null when the package is not installed or cannot handle the
            // link; in that case the store listing for it opens and a hint toast is shown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }else{
                Intent intentPlayStore=new Intent(android.content.Intent.ACTION_VIEW);
                intentPlayStore.setData(Uri.parse("market://details?id=com.whatsapp"));
                startActivity(intentPlayStore);

                Toast.makeText(SubscriptionPlan.this, "Please install whatsapp to connect", Toast.LENGTH_SHORT).show();
            }
        });

        // Highlights the monthly card: the yearly card drops to the thin border and the regular
        // text color, while the monthly card gets the thick border and the bottom-section color.
        // The yearly handler below is the exact mirror, so the two must be changed together.
        monthlyPlanCard.setOnClickListener(view -> {
            //Update yearly text color and price color based on theme int R.color
           bottomPerYearPrice.setTextColor(getResources().getColor(R.color.colorSubscriptionPageTextColor));//Bottom section price

           bottomYearlyPrice.setTextColor(getResources().getColor(R.color.colorSubscriptionPageTextColor));

            yearlyPlanCard.setBackgroundResource(R.drawable.layout_border);

           bottomPerMonthPrice.setTextColor(getResources().getColor(R.color.colorSubscriptionBottomTextColor));
           bottomMonthlyPrice.setTextColor(getResources().getColor(R.color.colorSubscriptionBottomTextColor));

            monthlyPlanCard.setBackgroundResource(R.drawable.layout_border_thick);

        });

        yearlyPlanCard.setOnClickListener(view -> {
            bottomPerMonthPrice.setTextColor(getResources().getColor(R.color.colorSubscriptionPageTextColor));
            bottomMonthlyPrice.setTextColor(getResources().getColor(R.color.colorSubscriptionPageTextColor));

            monthlyPlanCard.setBackgroundResource(R.drawable.layout_border);

            bottomPerYearPrice.setTextColor(getResources().getColor(R.color.colorSubscriptionBottomTextColor));
            bottomYearlyPrice.setTextColor(getResources().getColor(R.color.colorSubscriptionBottomTextColor));

            yearlyPlanCard.setBackgroundResource(R.drawable.layout_border_thick);

        });


        // The theme extra is added only when dark, so the login screen sees no key otherwise; its
        // result comes back through loginLauncher.
        loginButton.setOnClickListener(view -> {
            Intent intent=new Intent(this,LoginActivity.class);
            if(isDarkTheme){
                intent.putExtra("isDarkTheme",true);
            }
            loginLauncher.launch(intent);
        });

        zohoSupportButton.setOnClickListener(view -> {
            Intent supportIntent = new Intent(SubscriptionPlan.this,SupportActivity.class);
            startActivity(supportIntent);
        });

        // Called once here so the login section matches the current FirebaseAuth state before any
        // login result arrives.
        updateLoginState();


        ((BillingQueries) repository.dataSource).getProUserDetails().observe(this, new SubscriptionPlanObserver(this));
        // Both this observer and the ones around it are bound to this activity's lifecycle, so
        // LiveData delivers only while it is active and drops them when it is destroyed.
        currentSku.observe(this, new PlanTypeObserver(this));

        ((BillingQueries) repository.dataSource).getSubscriptionPlan().observe(this, new Observer<SubscriptionPlanRes>() {
            @Override
            public void onChanged(SubscriptionPlanRes subscriptionPlanRes) {


                // A null emission leaves every view untouched.
                if(subscriptionPlanRes!=null){
                    termsConditionTxt.setText("By clicking on subscribe you will be directed to "+getResources().getString(R.string.app_name)+" terms and conditions");


                // The header price always shows the monthly price, whichever card is highlighted.
                planPrice.setText(subscriptionPlanRes.getMonthlyPrice());
                bottomMonthlyPrice.setText(subscriptionPlanRes.getMonthlyPrice());
                bottomYearlyPrice.setText(subscriptionPlanRes.getYearlyPrice());

                // An empty expiration string hides the validity line. Otherwise the string must be
                // a millisecond epoch timestamp, because Long.parseLong throws
                // NumberFormatException on anything else.
                if(!subscriptionPlanRes.getExpirationDate().isEmpty()){
                    expiresDate.setVisibility(View.VISIBLE);
                    String targetDate = subscriptionPlanRes.getExpirationDate();

                    // Parse the timestamp of the target date as a Long
                    long targetTimestamp = Long.parseLong(targetDate);

                    // Create a Calendar instance with the current date
                    Calendar currentDate = Calendar.getInstance();


                    // Calculate the time difference in milliseconds between the target date and the current date
                    long timeDifference = targetTimestamp - currentDate.getTimeInMillis();

                    // Convert the time difference to seconds, minutes, hours and days
                    long seconds = timeDifference / 1000;
                    // Each step is integer division that truncates toward zero. Example: a target
                    // 36 hours ahead gives 129,600,000 ms, then 129,600 s, 2,160 min, 36 h and 1
                    // day. A target 23 hours ahead gives 0 days, and a past target gives zero or a
                    // negative count.
                    long minutes = seconds / 60;
                    long hours = minutes / 60;
                    long days = hours / 24;



                    String formattedTimeSinceTarget;
                    // Only the whole-day count is shown, so any remaining time under 24 hours is
                    // dropped from the text.
                    formattedTimeSinceTarget = days + " days";

                    expiresDate.setText("This Package validity is only " + formattedTimeSinceTarget);
                }else {
                    expiresDate.setVisibility(View.GONE);
                }
                }
            }
        });

        // Reacts only to ANDROID_APP_PRO, using the same network check and the same
        // yearly-before-monthly choice as the upgrade button. Because it is lifecycle-bound, a
        // value set while the activity is stopped is delivered once the activity becomes active
        // again.
        liveMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s.equalsIgnoreCase("ANDROID_APP_PRO")){

                    if(isNetworkAvailable()){
                        if((getIntent()!=null && getIntent().getExtras()!=null)){

                        boolean yearlyPlanApplied = getIntent().getExtras().getBoolean("yearlyPlanApplied");
                            boolean monthlyPlanApplied = getIntent().getExtras().getBoolean("monthlyPlanApplied");

                            if(yearlyPlanApplied){
                            //If discount doesn't exists.
                            launchSubscriptionPlan(null,BillingClient.SkuType.INAPP, SUBS_ID_YEARLY);
                        }else if(monthlyPlanApplied){
                            //If discount doesn't exists.
                            launchSubscriptionPlan(null,BillingClient.SkuType.INAPP, SUBS_ID_MONTHLY);
                        }
                    }else{
                        Toast.makeText(SubscriptionPlan.this, "Plan Id is invalid", Toast.LENGTH_SHORT).show();
                    }
                }else{
                        alertNetwork();
                }

                }
            }
        });



    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this activity's fragment manager to the DialogHolder instance on every resume,
        // including the first one after onCreate.
        DialogHolder dialog = DialogHolder.getDialog();
        FragmentManager manager = getSupportFragmentManager();
        dialog.loadDialog(manager);
    }

    @Override
    public void onSKUDetailsAvailable() {
        super.onSKUDetailsAvailable();

    }

    @Override
    public void onSubscriptionInfoSaved() {
        super.onSubscriptionInfoSaved();

    }

    @Override
    public void onSubscriptionInfoAvailable(List<Purchase> list, String popupMessage) {
        super.onSubscriptionInfoAvailable(list, popupMessage);
    }

    /**
     * LiveData.setValue must be called on the main thread; the upgrade click handler is the only
     * caller here.
     */
    public void setMessage(String message) {
        liveMessage.setValue(message);
    }

    /**
     * A missing connectivity service, no active network, or an active network that is not
     * connected all return false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The OK button has no listener, so tapping it only dismisses the dialog.
     */
    public void alertNetwork() {
        new AlertDialog.Builder(this)
                .setTitle("No internet connection")
                .setMessage("Please connect to the internet and try again.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Starts the purchase flow through the BillingManager singleton, passing this activity as host
     * with the product id and its type.
     */
    public void launchSubscriptionPlan(String offerToken, String skuType, String skuId) {
        BillingManager.getInstance().purchase(this, skuId, skuType);
    }

}
