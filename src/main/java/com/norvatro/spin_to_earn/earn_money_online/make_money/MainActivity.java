/*
 * Entry screen of the app. On launch it logs an analytics event and registers a notification
 * channel on Android O and later. It then routes the user by two stored facts: whether the terms
 * were accepted (the "agreed" flag in this app's private SharedPreferences) and whether a Parse
 * user is logged in. Without acceptance it hides the normal sign-up and sign-in controls and shows
 * a terms dialog, and agreeing writes the flag and runs the same routing that onCreate uses. A
 * logged-in user goes to AdActivity after pushScoreOnce starts a one-time background upload of the
 * locally kept score to that user's Parse record; anyone else goes to SignActivity. Google Sign-In
 * runs through signIn, onActivityResult and handleSignInResult, which share request code 1 and
 * pass the account's name and email on to SignUpActivity.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

/**
 * The activity is its own View.OnClickListener, so the Google sign-in button can register it
 * directly. onClick then picks the action by view id rather than by separate listener objects.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Both buttons are looked up in onCreate. While the terms are pending, acceptTerms hides
     * signUp and relabels logIn, so logIn becomes the control that leads back to the terms dialog
     * through loginUser.
     */
    Button signUp, logIn;
    /**
     * Boxed Boolean that selects the branch in loginUser. onCreate assigns it before any click can
     * reach that method, so the unboxing in the if never sees null. Within this class it is only
     * ever assigned false, here in onCreate and again in acceptTerms.
     */
    Boolean login;
    /**
     * Two text views that acceptTerms hides together with the sign-up and Google sign-in controls,
     * leaving only the relabeled logIn button visible under the terms dialog.
     */
    TextView ggg, align;
    /**
     * Google's stock sign-in button. onCreate sizes it and attaches this activity as its click
     * listener, and acceptTerms hides it.
     */
    SignInButton signInButton;
    /**
     * Built once in onCreate with email requested. signIn asks it for the intent that starts the
     * Google account picker.
     */
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Private preferences file named after the package. It holds the "agreed" flag and the
     * "pointsRokda" score. The dialog's Agree listener and the pushScoreOnce callback both read
     * this field, so it must be assigned before either of them can run; onCreate opens it just
     * before the terms check for that reason.
     */
    SharedPreferences sharedPreferences;
    private static int Version = 1;
    /**
     * Obtained in onCreate and used there to log one SELECT_CONTENT event per creation of this
     * screen.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Takes a View so it can serve as a click handler. It opens SignUpActivity and then finishes
     * this activity, so pressing Back from sign-up does not return to the entry screen.
     */
    public void signUpUser(View view){
        Intent intent = new Intent(getApplicationContext(), SignUpActivity.class);
        startActivity(intent);
        // Finishing after startActivity removes this screen from the back stack; the new activity
        // still starts because the intent was already handed to the system.
        finish();
    }

    /**
     * Chooses between the log-in screen and the terms dialog by the login field. Because onCreate
     * and acceptTerms both set login to false, a tap on the relabeled button reopens the terms
     * dialog whenever it was dismissed without a choice.
     */
    public void loginUser(View view)
    {
        // Unboxes the field; this relies on onCreate having assigned it before the layout can
        // deliver a click.
        if (login)
        {
            // This branch opens LogInActivity and finishes this screen, in the same way as
            // signUpUser does for sign-up.
            Intent intent = new Intent(getApplicationContext(), LogInActivity.class);
            startActivity(intent);
            finish();
        }
        else
        {
            // This branch shows the terms dialog again and repeats the hiding of the other
            // controls. It does no harm to run it more than once, because every step only sets
            // visibility, text or the flag to the same values.
            acceptTerms();
        }
    }

    private void setIcon()
    {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_action_name);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
    }

    /**
     * Puts the screen into its terms-pending state and shows the agreement dialog. The dialog is
     * not marked non-cancelable, so Back or a tap outside can close it with neither button
     * pressed. The relabeled logIn button then stays as the only way back, since loginUser calls
     * this method again while login is false.
     */
    public void acceptTerms()
    {
        // Hides sign-up first so the user cannot reach the sign-up flow before agreeing. GONE also
        // frees the layout space, unlike INVISIBLE.
        signUp.setVisibility(View.GONE);
        // The log-in button is reused rather than replaced. After this its click still goes to
        // loginUser, which comes back here.
        logIn.setText("Accept Terms and Conditions");
        // Keeps loginUser on the branch that calls acceptTerms, so the relabeled button reopens
        // the dialog instead of opening LogInActivity.
        login = false;
        ggg.setVisibility(View.GONE);
        align.setVisibility(View.GONE);
        // Hiding the Google button here means the sign-in flow cannot start while the terms are
        // pending.
        signInButton.setVisibility(View.GONE);
        // Builds and shows the dialog in one chain: a title, an Agree button that stores consent
        // and routes onward, a Disagree button that only explains, and a long fixed agreement text
        // joined with + and shown as the message. Each builder call returns the builder, and
        // show() at the end creates and displays the dialog.
        new AlertDialog.Builder(this).setTitle("Accept terms and conditions.").setPositiveButton("Agree", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only on Agree. The edit is written before any navigation so the next launch
                // finds the flag in onCreate and skips the dialog.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Key "agreed" is the same one onCreate reads with a default of false. A fresh
                // install, where the key is absent, therefore shows the dialog, and after this
                // write it never does again unless the app data is cleared.
                editor.putBoolean("agreed", true);
                // commit() writes to disk synchronously and returns a boolean, which is ignored
                // here. Because the write has finished before the next activity starts, the flag
                // is in place even if the process ends soon after.
                editor.commit();
                // Same routing as the agreed branch of onCreate: an existing Parse session goes to
                // AdActivity, otherwise the user goes to SignActivity to sign in or sign up.
                if (ParseUser.getCurrentUser() != null) {
                    // Starts the background fetch and possible score upload before leaving. The
                    // callback may complete after this activity has finished, which works because
                    // it only reads the preferences field and the Parse current user.
                    pushScoreOnce();
                    // Logged-in users skip the sign-in screens entirely once they have agreed.
                    Intent intent = new Intent(getApplicationContext(), AdActivity.class);
                    startActivity(intent);
                    // Ends the entry screen so Back from AdActivity does not return to the terms
                    // state.
                    finish();
                }
                else
                {
                    // With no stored Parse session the user must authenticate first, so control
                    // goes to SignActivity.
                    Intent intent = new Intent(getApplicationContext(), SignActivity.class);
                    startActivity(intent);
                    // Finishing here keeps the entry screen off the back stack in the same way as
                    // the logged-in branch.
                    finish();
                }
            }
        }).setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Disagree stores nothing. The dialog closes, as builder buttons do by default,
                // and the flag stays false, so the next onCreate shows the terms again. The long
                // toast explains why the screen now offers only the relabeled button.
                Toast.makeText(MainActivity.this, "Please accept terms and conditions to continue.", Toast.LENGTH_LONG).show();
            }
        }).setMessage("These Terms of Use, forming an agreement between user of mobile application and Free Rokda, are effective from 1st Feb 2020.\n" +
                "\n" +
                "This agreement is written in English. To the extent any translated version of this agreement conflicts with the English version, the English version controls.\n" +
                "\n" +
                "By accessing or using the Free Rokda Mobile Application, Free Rokda website, the Free Rokda service, or any applications made available by Free Rokda (hereinafter collectively referred as the \"Service\"), however accessed, you agree to be bound by these terms of this instant agreement (\"Terms of Agreement\") also recognised as Terms of Use. The Service is owned or controlled by Free Rokda. That the terms of this agreement/Terms of Use affect your legal rights and obligations. If you do not agree to be bound by all of these Terms of Use, do not access or use the Service. Whereas you opting to use the services of Free Rokda including Mobile Application will be a conclusive proof of your irrevocably and unequivocally agreeing, in full, without any protest to the terms of this instant agreement and no averment/allegation/plea/claim/demand/grouse contrary to terms of this agreement shall be tenable in the eyes of law being void-ab-initio.\n" +
                "\n" +
                "You are cautioned that Free Rokda may provide a wide range of Services/choices/self-help tool, we may ask you to review and accept supplemental terms that apply to your interaction with a specific app, product, special feature/application/Add-On service that has its own terms and conditions that apply in addition to these Terms of Use. In those cases, the terms specific to the special feature control “supplemental terms” to the extent there is a conflict with these Terms of Use, the supplemental terms associated with the app, product, or service govern with respect to your use of such app, product or service to the extent of the conflict.\n" +
                "\n" +
                "ARBITRATION NOTICE: BY ACCESSING OR USING THE SERVICES YOU AGREE THAT DISPUTES BETWEEN YOU AND Free Rokda WILL BE RESOLVED BY BINDING, SOLE ARBITRATION TO THE TERMS AS SPECIFIED IN RESPECTIVE CLAUSE IN THIS INSTANT AGREEMENT AND YOU WAIVE YOUR RIGHT TO PARTICIPATE IN A CLASS ACTION LAWSUIT, INITIATION OF ANY CIVIL AND/OR CRIMINAL PROCEEDINGS AGAINST Free Rokda AND/OR ITS DIRECTORS/ EMPLOYEES/ ASSOCIATES AND ANY SUCH ACTION IF INITIATED BY THE YOU I.E. THE USER WOULD BE VOID-AB-INITIO.\n" +
                "\n" +
                "ABOUT Free Rokda:-\n" +
                "\n" +
                "Free Rokda is a self-help tool in the form of mobile application which help its users in choosing various offers / deals , products / services available in the market using Display Ads/ Graphics Banners / Interstitial / Video / Native Ads and help in taking to the said users to the respective platforms providing full/at length, first hand details of the product, directly from the sellers/brokers/facilitators of the said services/product and thereby also serves as a media facilitating the meeting between the seller/brokers/commission agents/facilitators of respective services/product/goods and the users of this Free Rokda Application, in an advance manner with the help of defined tools and software, basis upon the choices, preferences, habits and shopping patterns of the users. That Free Rokda, in addition to its main function as stated above, purely on gracious basis and under no legal mandate, only to facilitate and reward to its users, provides an opportunity to get a nominal share of the advertisement revenue to be shared with the active users of the Free Rokda application. With the dedicated services provided by Free Rokda it helps users, on the basis of theories and practices associated with consumer intelligence, to increase their savings while them being opting the best offers given the respective vendors.\n" +
                "\n" +
                "DISCLAMER- That Free Rokda do not charge even a single rupee from any of its user of Free Rokda application as such do not have any commercial contractual understanding with any of its user and the use of Free Rokda application by the user is the exclusive choice of the uses considering his own interest and benefit, it is therefore, during the validity of use of Free Rokda application and any time thereafter, Free Rokda shall not be under legal mandate to pay any money to any of the user of Free Rokda and the user of Free Rokda application, at all times, shall be free to opt out/uninstall the Free Rokda application.\n" +
                "\n" +
                "TERMS OF AGREEMENT/USE-\n" +
                "\n" +
                "Free Rokda is offering its users this application for their own personal use only, but users should be aware that they are not allowed to copy, or modify the application or any part thereof, or our trademarks in any way. Users are not allowed to attempt to extract the source code of the application, and the user should not try to translate the application into other languages or make derivative versions. The application itself, and all the trademarks, copyright, database rights and other intellectual property rights related to it, exclusively belong to us.\n" +
                "Free Rokda provides an option to gain money to its users for using Free Rokda application and performing activities, as offered by Free Rokda from time to time. The limit of money earned by the user shall be the sole discretion of Free Rokda and it cannot be held responsible or accountable under any circumstance. Not withstanding anything stated in this agreement or any other document, FAQ and/or content of the website of Free Rokda, Free Rokda shall be having sole and absolute discretion to permit the registration/re-registration of any user and the membership with Free Rokda application can never be claimed as a matter of right irrespective of the meeting of pre-requisites by any one.\n" +
                "Subject to its privacy policy, it is unconditionally and unequivocally agreed by you that Free Rokda may access user's personal information including financial data, data usage, technical data and related information, including but not limited to technical information about your device, device ID, model, system and application software, and peripherals, that is gathered periodically, to serve you better and to provide software updates, product support, and other services to You (if any) related to the Application. Free Rokda may use this information, as long as it is to improve its products or to deliver customized services or technologies within the legally permissible sphere to generate, among other things, reports for its clients as per campaigns created by Free Rokda, user's activities and actions completed by users. The reports, so generated from the programs we develop are provided to our clients, for the purpose of determining operational successes and opportunities for improvement in areas such as service, sales, product presentation, maintenance, and other specifics of the client's operations and personnel. Free Rokda do hereby declare that though Free Rokda shall take all measures to protect the interest and the confidential information of your good self, whereas it is unconditionally and unequivocally agreed by you that in case of release and/or passing of confidential information of the user to any third party, you and/or any other person on your behalf, shall not hold Free Rokda liable for any loss/payment/penalty and accordingly you/user and/or any other person on your behalf, shall be having no right to claim any sum and/or to file any law suit and/or to initiate any criminal proceedings against Free Rokda and all such claims by you/user and/or any other person on your behalf, shall be void-ab-initio\n" +
                "You agree that you attained the majority under Indian Contract Act and accordingly capable of entering into this agreement and to use the Service. You agree that the services associated to Free Rokda mobile application are available only to and can only be used by, an individual who can form legally binding contracts under the applicable laws of India. The term individual shall not include individuals such as Company, partnership, trusts, Business entities, clubs, associations, NGO, organizations, governing bodies or other all fictitious legal creations. You agree that at any time if you disqualify as to the use of service under this agreement, you will immediately stop using Free Rokda application and other services associated with the same.\n" +
                "You agree that you have read the terms of this agreement in full and have carefully evaluated the terms as specified in this agreement and under stood the expose/rights/benefits and you are capable to enter into this agreement including the fact that the Free Rokda mobile application shall be reviewing all your information and shall be occupying substantial space in your mobile device and are not being prevented by any of the stipulation/arrangement prohibiting your entering into this instant agreement.\n" +
                "That you shall not post/chat (including data/voice call) violent, nude, partially nude, discriminatory, unlawful, infringing, hateful, pornographic or sexually suggestive photos or other content via the Service.\n" +
                "You are responsible for any activity that occurs through your account and you agree you will not sell, transfer, license or assign your account, followers, username, or any account rights. With the exception of people or businesses that are expressly authorized by Free Rokda to create accounts on your behalf, Free Rokda prohibits the creation of and you agree that you will not create an account for anyone other than yourself. You also represent that all information you provide or provided to Free Rokda upon registration and at all other times including the information that has been tracked with the help of software, associated with the use of your mobile device by you only, will be true, accurate, current and complete and you agree to update your information as necessary to maintain its truth and accuracy. You agree that If you provide any information that is untrue, inaccurate, not current or incomplete, or Free Rokda has reasonable grounds to suspect that such information is untrue, inaccurate, not current or incomplete, Free Rokda has the right to suspend or terminate your account and refuse any and all current or future use of the Service (or any portion thereof).\n" +
                "You agree that you will not solicit, collect or use the login credentials of other Free Rokda users. You further agree that you, at all times during the installation/use of Free Rokda application shall keep the necessary space in your mobile available.\n" +
                "You are responsible for keeping your password secret anshall not defamed secure and you are not induced by any of the associate of Free Rokda to purchase the mobile phone and you shall also not do the same accordingly with any of the third party.\n" +
                "You shall not defame, stalk, bully, abuse, harass, threaten, impersonate or intimidate people or entities and the employees/directors/associates/vendors of Free Rokda and in that eventuality, Free Rokda shall be having sole and final authority to terminate the registration/membership of the user and/or its known associates.\n" +
                "You shall not use the Service for any illegal or unauthorized purpose. You agree to comply with all laws, rules and regulations (for example, federal, state, local and provincial) applicable to your use of the Service and your Content, including but not limited to, copyright laws.\n" +
                "You are solely responsible for your conduct and any data, text, files, information, usernames, images, graphics, photos, profiles, audio and video clips, sounds, musical works, works of authorship, applications, links and other content or materials (collectively, \"Content\") that you submit, post or display on or via the Service, upon the said option being given.\n" +
                "You shall not change, modify, adapt or alter the Service or change, modify or alter another website so as to falsely imply that it is associated with the Service or Free Rokda.\n" +
                "You agree that Free Rokda as an organisation through the services provided by Free Rokda including its mobile application, is not any speculative and/or any money making schemes and does in no way provide any assurance of attaining any short/quick money/gain. It is worth to mention that Free Rokda does not incentivise the users for clicking the ads displayed on the mobile device. It is clarified and accordingly agreed by you that the gain through the Free Rokda account is not based upon the clicks on the advertisement and accordingly the user of Free Rokda account is not required to click on all or any of the advertisement, for the purposes of gain in Free Rokda account and the user is free to opt to choose/see the advertisement based upon his/her needs and preferences. Whereas the display/view of advertisement at the mobile device of the Free Rokda account holder via surfing of the said mobile device by the user, at least few times a day, is pre-requisite for the gain through Free Rokda account.\n" +
                "You shall not unauthorizedly access Free Rokda's private software/servers/host computers and other computer, computer system, computer network and shall in no way adversely affect the functioning of the Free Rokda application and other services. You shall not interfere or disrupt the Service or servers or networks connected to the Service, including by transmitting any worms, viruses, spyware, malware or any other code of a destructive or disruptive nature. You shall not inject content or code or otherwise alter or interfere with the way any Free Rokda’s page is rendered or displayed in a user's mobile application or device.\n" +
                "You shall not create or submit unwanted email, comments, likes or other forms of commercial or harassing communications (a/k/a \"spam\") to any Free Rokda users.\n" +
                "You shall not use domain names or web URLs of Free Rokda, in your username without prior written consent from Free Rokda and also shall not use/apply the name Free Rokda as your domain and/or URL.\n" +
                "You shall not create accounts with the Service through unauthorized means, including but not limited to, by using an automated device, script, bot, spider, crawler or scraper. Notwithstanding anything stated in this agreement, it is clarified that the application Free Rokda is being developed and made available, only for genuine users, who wish to be benefited. Accordingly one person/user shall not be permitted to get himself registered with more than one registration. That in case any person was found getting himself registered with Free Rokda under various names/identities or was found obtaining several registrations, whether or not under different names but was found managing all the said accounts, Free Rokda shall be having sole and exclusive right to terminate all such accounts and the network created through the said account. Further in case of the instance as specified in this para, without prejudice to the other rights of Free Rokda, it shall be having all other rights to initiate legal action against such person for prosecution and to recovery of the money paid and also to forfeit the entire Free Rokda balance available in all such accounts.\n" +
                "You shall not attempt to restrict another user from using or enjoying the Service and you shall not encourage or facilitate violations of these Terms of Use or any other Free Rokda terms.\n" +
                "You agree that violation of these Terms of Use may, in Free Rokda's sole discretion, result in termination of your Free Rokda account and/or forfeiture of all money, if payable. You understand and agree that Free Rokda cannot and will not be responsible for the Content posted on the Service and you use the Service at your own risk. If you violate the letter or spirit of these Terms of Use, or otherwise create risk or possible legal exposure for Free Rokda, Free Rokda can stop providing all or part of the Service to you.\n" +
                "You/user agree and aware that there are certain things that Free Rokda will not take responsibility for, for the application not working at full functionality if users do not have access to Wi-Fi or mobile data, and users do not have any active internet connection and no mobile data left and the benefits to use the services are limited till the activation of your Free Rokda account and the termination of Free Rokda account for any reason, whatsoever, will disentitle you for any benefit/money associated with the use of Free Rokda account.\n" +
                "Users may be charged by their mobile service provider, for the cost of data for the duration of the connection, while accessing the application, or other third party charges. While using the application, users accept responsibility and liability for any such charges, including roaming data charges if users use the application outside of their home territory (i.e. region or country) without turning off data roaming. If users are using a prepaid mobile connection for the device on which they are using the application, they accept liability for data spends while accessing the application. It is unconditionally and unequivocally agreed by the user that the user has been using the services of Free Rokda application for its benefit and after careful consideration of the benefits and exposure attached to the same and it is therefore for the use of mobile data and for the payment by user to his/her service provider, Free Rokda shall in no way be responsible and no claim citing the expenses towards mobile data, shall ever be raised by the user against Free Rokda and/or any of its directors/employees. The user further agree and undertake that it shall, during the terms of its association with Free Rokda mobile application, periodically review the use of mobile data and/or payment for the said use and the continuance with Free Rokda application by the user shall be termed/presumed the consent by the user for the incurring of such expenses, without any assurance of any return by Free Rokda in money terms.\n" +
                "Free Rokda application is currently available on Android Play Store and may be available on other mobile platforms in future. Free Rokda may update the application at any point of time, and as a result thereof, the requirements for systems (and for any additional systems Free Rokda may decide to extend the availability of the application to) may change, and users shall need to download the updates, if you/user want to keep using the application. Free Rokda does not promise that it will always update the application so that it works with the Android version that users have installed on their device. However, you/users during the term of your use of the Free Rokda service including mobile application, shall always accept updates to the application as and when available to download and agree and understand that if the you/user do not download the updates, you may not be able to access the application or receive the offers and services provided by Free Rokda.\n" +
                "Free Rokda shall under its sole discretion and under no legal mandate whatsoever, shall be free to stop providing its offers/services through the application and may terminate use of it at any point of time without giving prior notice of termination. Unless Free Rokda tells you otherwise, upon the termination of your account because of any reason whatsoever (you agree that the reason for termination of Free Rokda account shall not be open to challenge, as this being gracious service and no money is being charged from you the user) (a) the rights and benefits granted to you in these terms shall automatically end; (b) you must stop using the application, and (if needed and/or directed by Free Rokda accordingly) delete it from your device. It is further agreed by you that in case of breach on your part in adherence of the instructions from the side of Free Rokda, Free Rokda shall be free to take any action be that it be legal or otherwise including the blocking of your mobile device and/or escalation of the same to any authority.\n" +
                "Free Rokda may contain links to other mobile applications or websites operated by third parties, and Free Rokda may monetize some of these links. Notwithstanding such advertisement programs, Free Rokda does not have any influence or control over any such Third Party mobile applications or websites and, unless otherwise stated, is not responsible for and does not endorse any Third Party Websites or their availability or contents displayed thereon. You understand that, as Free Rokda is acting merely a facilitator, bridging the gap between the seller and the buyer, at no consideration from the buyer, by using and accessing this application, you may encounter content that may be deemed offensive, indecent, or objectionable and you agree to use the Services at your sole risk and that Free Rokda shall not have any liability to you for such content that may be found to be offensive, indecent, or objectionable.\n" +
                "You unconditionally and unequivocally agree that if you/user uninstalls the Free Rokda application and it remains uninstalled for 1 calendar day OR in case of 1 day of inactivity, in other words, if you/user do not use or access mobile phone for at least once in 1 day then the you/user will be considered inactive and all amount of amount accumulated under Free Rokda Balance shall automatically expire. You further agree and understand that this instant clause is substantial to the operation and functioning of this Free Rokda application as such, in case of failure/gap on your part in remaining deactivate for a term equal to and/or more than 1 day, you shall be having no right to claim the said status thereafter and all such claims from your side shall be void ab-initio, being contrary to basic understanding.\n" +
                "Free Rokda does not claim ownership of any Content that you post on or through the Service. Instead, you hereby grant to Free Rokda a non-exclusive, fully paid and royalty-free, transferable, sub-licensable, worldwide license to use the Content that you post on or through the Service, subject to the Service's Privacy Policy.\n" +
                "You understand and agree that the Service is supported by advertising revenue and shall at all times be displaying advertisements and promotions, and you hereby agree that Free Rokda shall place such advertising and promotions at your mobile device, to assist you in your shopping activities and preferences, which may or may not base upon your data/personal information/ habits and other online preferences. The manner, mode and extent of such advertising and promotions are subject to change without specific notice to you.\n" +
                "You represent and warrant that in case an option be given to the user for posting the content with the Free Rokda application: (i) you shall own the Content posted by you on or through the Service or otherwise shall have the right to grant the rights and licenses set forth in these Terms of Use; (ii) the posting and use of your Content on or through the Service does not violate, misappropriate or infringe on the rights of any third party, including, without limitation, privacy rights, publicity rights, copyrights, trademark and/or other intellectual property rights; (iii) you agree to pay for all royalties, fees, and any other money owed by reason of Content you post on or through the Service; and (iv) you have the legal right and capacity to enter into these Terms of Use in your jurisdiction.\n" +
                "The Service contains content owned or licensed by Free Rokda (\"Free Rokda Content\"). Free Rokda Content is protected by copyright, trademark, patent, trade secret and other laws, and, as between you and Free Rokda, Free Rokda owns and retains all rights in the Free Rokda Content and the Service. You will not remove, alter or conceal any copyright, trademark, service mark or other proprietary rights notices incorporated in or accompanying the Free Rokda Content and you will not reproduce, modify, adapt, prepare derivative works based on, perform, display, publish, distribute, transmit, broadcast, sell, license or otherwise exploit the Free Rokda Content.\n" +
                "The Free Rokda name and logo are trademarks of Free Rokda, and may not be copied, imitated or used, in whole or in part, without the prior written permission of Free Rokda. In addition, all page headers, custom graphics, button icons and scripts are service marks, trademarks and/or trade dress of Free Rokda, and may not be copied, imitated or used, in whole or in part, without prior written permission from Free Rokda.\n" +
                "Although it is Free Rokda intention for the Service to be available as much as possible, there will be occasions when the Service may be interrupted, including, without limitation, for scheduled maintenance or upgrades, for emergency repairs, or due to failure of telecommunications links and/or equipment. Also, Free Rokda reserves the right to remove any Content from the Service for any reason, without prior notice. Content removed from the Service may continue to be stored by Free Rokda, including, without limitation, in order to comply with certain legal obligations, but may not be retrievable without a valid court order. Free Rokda will not be liable to you for any modification, suspension, or discontinuation of the Services, or the loss of any Content. You also acknowledge that the Internet may be subject to breaches of security and that the submission of Content or other information may not be secure.\n" +
                "The redemption or rewards structure for using Free Rokda application shall be based/changed solely decided by the Free Rokda management, which is dependent on the revenue realized from the third party advertiser. Further all payments, if released by Free Rokda to the users of the Free Rokda mobile application, shall be subject to Income Tax Laws of India and appropriate tax shall be deducted at the said payment.\n" +
                "If money is not transferred to your account within 27 Business days of your completion of the transaction then you may inform us by sending the message to our customer services through Email. Please include the following details in the request – Mobile number, Redeem value, Transaction date. Free Rokda team shall investigate the incident and if it is found that money was not been transferred to your account then Free Rokda transfer money within 21 working days from the date of receipt of your email. It will take 3-21 days for the money to show in your bank account depending on your bank’s policy. Whereas you agree and understand that as there is no monetary understanding between you and Free Rokda, we have not taken any money from you, neither engaged you or taken your services in any manner whatsoever, as such all claims from your side claim any money whatsoever shall be void and not tenable in the eyes of law. Free Rokda do hereby expressly disclaims and do hereby confirm that that there is no assurance of any income to the user with the use of mobile application.\n" +
                "It is hereby clarified and accordingly agreed by the user that payment to the user, in furtherance of the Free Rokda application shall be made on the basis of proprietary Calculation dependent upon the use of application over the number of days. As such the payment shall be directly dependent upon the number of days on which the application shall be used by the users and in case of reduction of use/days by uses, the payment shall accordingly be reduced.\n" +
                "That Free Rokda shall at all times be well within its right to amend the incentive plans and the user shall not be having any right to dispute the same and/or claim on the basis of any prior plan.\n" +
                "That you vide agreeing to the terms of this agreement agree that you will not risk your income/resources/assets in furtherance of use of the Free Rokda mobile application and/or any other services provided by Free Rokda.\n" +
                "Free Rokda assumes no responsibility and shall incur no liability if it is unable to affect any Payment Instruction(s) on the Payment Date owing to any one or more of the following circumstances:\n" +
                "\n" +
                "(a) If the Payment Instruction(s) issued by you is/are incomplete, inaccurate, invalid and delayed\n" +
                "\n" +
                "(b) If the Payment Account has insufficient funds/limits to cover for the amount as mentioned in the Payment Instruction(s).\n" +
                "\n" +
                "(c) If the funds available in the Payment Account are under any encumbrance or charge.\n" +
                "\n" +
                "(d) If your Bank or the NCC refuses or delays honouring the Payment Instruction(s).\n" +
                "\n" +
                "(e) Circumstances beyond the control of Free Rokda (including, but not limited to, fire, flood, natural disasters, bank strikes, power failure, systems failure like computer or telephone lines breakdown due to an unforeseeable cause or interference from an outside force).\n" +
                "\n" +
                "(f)In case the payment is not effected for any reason, you will be intimated about the failed payment\n" +
                "\n" +
                "Your reports or previous day may be incomplete before 23:59 hrs GMT of next days which may depend on network connectivity of mobile to server. Please note that all earnings are estimated and not final. The earnings will be finalized after they are verified. The final payouts will be reflected in your payment/transaction history. Please note that in some cases, estimated earnings will be updated after 72 hours of the ad being served.\n" +
                "NOTWITHSTANDING ANYTHING TO THE CONTRARY, THE MAXIMUM AGGREGATE LIABILITY of Free Rokda TO YOU/USER FOR ANY CAUSES WHATSOEVER, AND REGARDLESS OF THE FORM OF ACTION (WHETHER LIABILITY ARISES DUE TO NEGLIGENCE OR OTHER TORT, BREACH OF CONTRACT, VIOLATION OF STATUTE, MISREPRESENTATION OR FOR ANY OTHER REASON), WILL AT ALL TIMES BE LIMITED TO THE AMOUNT PAID BY YOU to Free Rokda, IF ANY, FOR USING THE PORTION OF THE SERVICES OR THE SITE GIVING RISE TO THE CAUSE OF ACTION OR ONE HUNDRED RUPEES (RS.100), WHICHEVER IS LESSER.\n" +
                "Free Rokda does not warrant that the Application will be compatible or interoperable with the user mobile device or any other piece of hardware, software, equipment or device installed on or used in connection with your mobile device. Furthermore, you/user acknowledge that compatibility and interoperability problems can cause the performance of your mobile device to diminish or fail completely, and may result in permanent the damage to your mobile device, loss of the data located or stored on your mobile device, and corruption of the software and files located on your mobile device.\n" +
                "You acknowledge and agree that Free Rokda and its Directors, affiliates, partners, and employees shall have no liability to you for any losses suffered resulting from or arising out in connection with compatibility or interoperability problems related to accessing the application.\n" +
                "You hereby release Free Rokda its officers, directors, agents, and employees of all and any kind of claims, demands, and damages (actual and consequential) of any kind and nature, known and unknown, suspected and unsuspected, disclosed and undisclosed, arising out of, or in any way, connected with any disputes arising out of installation and/or use of this application or accessing any third party link of mobile application or websites provided by Free Rokda. YOU TAKE AND ASSUME ALL RESPONSIBILITY AND RISK WITH RESPECT TO YOUR USE OF THE APPLICATION. THE APPLICATION IS AVAILABLE \"AS IS,\" AND \"AS AVAILABLE\". YOU UNDERSTAND AND AGREE THAT, TO THE FULLEST EXTENT PERMITTED BY LAW, WE DISCLAIM ALL WARRANTIES, REPRESENTATIONS AND ENDORSEMENTS, EXPRESS OR IMPLIED, WITH REGARD TO Free Rokda APPLICATION, LINK OF THIRD PARTY MOBILE APPLICATION AND WEBSITES PROVIDED THROUGH THE APPLICATION, INCLUDING, WITHOUT LIMITATION, IMPLIED WARRANTIES OF TITLE, MERCHANTABILITY, NON-INFRINGEMENT, AND FITNESS FOR A PARTICULAR PURPOSE. Free Rokda DOES NOT WARRANT USE OF Free Rokda APPLICATION, LINK OF THIRD PARTY MOBILE APPLICATION AND WEBSITES PROVIDED THROUGH THIS APPLICATION WILL BE UNINTERRUPTED OR ERROR-FREE OR THAT ERRORS WILL BE DETECTED OR CORRECTED. Free Rokda DOES NOT ASSUME ANY LIABILITY OR RESPONSIBILITY FOR ANY COMPUTER VIRUSES, BUGS, MALICIOUS CODE OR OTHER HARMFUL COMPONENTS, DELAYS, INACCURACIES, ERRORS OR OMISSIONS, OR THE ACCURACY, COMPLETENESS, RELIABILITY OR USEFULNESS OF THE INFORMATION DISCLOSED OR ACCESSED THROUGH THE APPLICATION OR LINK OF THIRD PARTY MOBILE APPLICATION AND WEBSITES. Free Rokda ASSUME NO DUTY TO UPDATE OR MODIFY THE APPLICATION AND Free Rokda IS NOT LIABLE FOR ANY FAILURE, OF ANY NATURE WHATSOEVER, TO DO SO AND/OR DIRING THE FUNCTIONING/OPERATION OF Free Rokda APPLICATION. IN NO EVENT, UNDER NO LEGAL OR EQUITABLE LAW (WHETHER TORT, CONTRACT OR OTHERWISE), Free Rokda OR ANY OF OUR RESPECTIVE EMPLOYEES, DIRECTORS, OFFICERS, AGENTS OR AFFILIATES, SHALL BE LIABLE HEREUNDER OR OTHERWISE FOR ANY LOSS OR DAMAGE OF ANY KIND, DIRECT OR INDIRECT, IN CONNECTION WITH OR ARISING FROM THE APPLICATION THE USE OF THE APPLICATION OR THIS AGREEMENT WITH YOU CONCERNING THE APPLICATION, INCLUDING, BUT NOT LIMITED TO, COMPENSATORY, DIRECT, CONSEQUENTIAL, INCIDENTAL, INDIRECT, SPECIAL OR PUNITIVE DAMAGES, LOST ANTICIPATED PROFITS, LOSS OF GOODWILL, LOSS OF DATA, BUSINESS INTERRUPTION, ACCURACY OF RESULTS, OR COMPUTER FAILURE OR MALFUNCTION OF DEVICE, EVEN IF Free Rokda HAS BEEN ADVISED OF OR SHOULD HAVE KNOWN OF THE POSSIBILITY OF SUCH DAMAGES. IF Free Rokda, ITS DIRECTORS/EMPLOYEES/ASSOCIATES ARE HELD LIABLE TO YOU IN A COURT OF COMPETENT JURISDICTION FOR ANY REASON, IN NO EVENT Free Rokda WILL BE LIABLE FOR ANY DAMAGES IN EXCESS OF INR ONE HUNDRED ONLY (INR 100/-). HOWEVER, YOU SHALL BE LIABLE TO THE FULLEST EXTENT AVAILABLE IN LAW FOR ANY LOSS OR DAMAGE OF ANY KIND, DIRECT OR INDIRECT, IN CONNECTION WITH OR ARISING FROM THE ILLEGAL AND UNAUTHORISED USE OF THE APPLICATION AND, WE SHALL REMAIN ENTITLED TO THE MAKE MAXIMUM CLAIM AVAILABLE UNDER THIS AGREEMENT, AT LAW AND/OR IN EQUITY.\n" +
                "Free Rokda reserves its right to change, alter any of the terms and conditions of this agreement and privacy policy and therefore, you are responsible for regularly reviewing these terms and conditions including changes and modifications therein if any term incorporated by us from time to time. You shall be deemed to have agreed to any such modification or amendment by your decision to continue using the Application following the date in which the modified or amended terms are posted on the Company Application website. Your continuous use of service constitutes your agreement and consent to all such terms and conditions. Free Rokda make no guarantee as to the continuous availability of the Service through the application or any specific feature(s) thereof. Free Rokda reserves its right to change or terminate the accessibility to the application or service at our discretion at any time without prior notice thereof.\n" +
                "Without prejudice to the rights under these Terms and Conditions, if you/user breach these terms and conditions in any manner, Free Rokda may take such action as deems appropriate to deal with such breach, by suspending your access to the application, prohibiting you from accessing our website, blocking your device using your device ID, IP address from accessing the application or website, contacting your service provider to request that they block your access to the application or website and/or take any legal action against you.\n" +
                "You/User agree and acknowledge that while using or accessing Free Rokda application, and thereafter, you/user shall maintain confidentiality, and shall not disclose to any third party, the following: Any information concerning Free Rokda's present or former customers, including their names and identities, locations and addresses, their employees and representatives, business practices, as well as the information sought to be gathered, and actually gathered, in connection with the services provided by Free Rokda to its customers; Any and all information concerning Free Rokda's employees and representatives, as well as any information designated orally or in writing as confidential by Free Rokda regarding Free Rokda's sales methods, plans, and records, Free Rokda's collections on behalf of its customers, all written communications, training and marketing materials, and all other like documents not disseminated to the general public, including computer programs and printouts, as well as any other confidential information regarded by Free Rokda as a trade secret or otherwise protected from disclosure under applicable law and disclosure of any such confidential information by the User without consent of Free Rokda shall be treated as a breach of the terms of the agreement. The user may, in accordance with the foregoing, use such information solely as necessary in user's work for Free Rokda.\n" +
                "You/user understand and agree that any breach or threatened breach by User of the non-competition and non-disclosure provisions contained in this Agreement will cause Free Rokda substantial, irreparable harm which is difficult to measure and that Free Rokda, therefore, may obtain an injunction against such conduct and User consents thereto. This right is in addition to any other rights Free Rokda may have against User for breach of this Agreement. Therefore, whenever Free Rokda may apply for the restraining order or injunction against User for breaching or threatening to breach this Agreement as described above, User waives any notice to which User may be entitled and consents to such restraining order or injunction. In the event of any breach of this Agreement by User, User agrees to pay Free Rokda all losses and damages sustained as a result thereof, as well as court costs, attorney fees, and related expenses.\n" +
                "You agree and understand that either party to this agreement may, at any time, terminate this Agreement for any reason or for no reason at all. However, each party shall continue to comply with any and all obligations of this Agreement that are intended to survive its termination or expiration. User understands that in the event of termination or expiration, User will not receive the Free Rokda account balance as shown in his/her account. Free Rokda and User shall deal with each other fairly and in good faith relative to this Agreement. Free Rokda may terminate User accounts without prior notice if any suspicious activity is found which come is the way of natural or intended functioning of Free Rokda. Free Rokda shall choose to terminate account(s) of any user(s) if found to be involved in promoting referral links on any public property like Facebook, Google Play etc along with communication that is spam or misleading in any manner. Termination of user accounts will be at sole discretion of Free Rokda.\n" +
                "\n" +
                "NOTWITHSTANDING anything stated in this agreement, you agree that Free Rokda shall be free and well within its rights to terminate/close the operation of Free Rokda mobile application and/or all the applications/services provided by Free Rokda.\n" +
                "\n" +
                "NOTWITHSTANDING anything stated in this agreement that you agree and confirm that you shall never be indulging, whether directly or otherwise, in any anti-Free Rokda activity which includes, promotion of your own goods at the Free Rokda platform, defaming Free Rokda and its activities. You agree and confirm that in case you initiate and/or participate and/or continue with any anti-company/Free Rokda activity (for adjudication of the same the company/Free Rokda shall be final and binding authority), Free Rokda shall be having all rights against you including right to suspend your Free Rokda account and/or terminate the Free Rokda account and/or this instant agreement and shall be forfeiting all money as due in the Free Rokda account of the delinquent user.\n" +
                "\n" +
                "It is agreed by the user that If Free Rokda fail, at any time, to insist upon strict performance of any of user obligations under any of these terms and conditions, or if Free Rokda fail to exercise any of the rights or remedies to which Free Rokda is entitled under these Terms, this shall not constitute a waiver of such rights or remedies and shall not relieve you/user from compliance with such obligations. A waiver by Free Rokda of any default shall not constitute a waiver of any subsequent default. No waiver on the part of Free Rokda of any of these terms and conditions shall be effective unless it is expressly stated to be a waiver and is communicated to you/user in writing in accordance with these terms and conditions.\n" +
                "If any provision of the Terms and Conditions of this agreement is determined by any court or other competent authority in India or otherwise to be unlawful and/or unenforceable, in whole or in part, under any enactment or rule of law, such provision or part shall to that extent be deemed not to form part of this agreement, but the legality and enforceability of the remainder of this agreement shall not be affected.\n" +
                "In the event of any dispute arises out of or in connection with the installation/use of mobile application, validity, interpretation or implementation of this agreement, the Parties shall attempt in the first instance to resolve such dispute through online escalation matrix/ exchange of emails. If the dispute is not resolved in this manner then within 30 days from the date of failure of such discussion one party shall inform other party through a notice for referring the dispute to arbitration in accordance with The Arbitration and Conciliation Act, 1996 (as amended from time to time). The venue for the arbitration proceedings shall be at New Delhi, India or any other mutually agreeable place. The arbitration panel shall consist of sole arbitrator as appointed by Free Rokda. The cost of arbitration shall be shared equally by both the Parties. The award shall be enforceable in any court having jurisdiction, subject to the applicable Laws.\n" +
                "\n" +
                "These terms and conditions shall be governed by and construed in accordance with the rules, regulation, and laws of India and any disputes relating thereto shall be subject to the only and exclusive jurisdiction of the courts of New Delhi.\n" +
                "\n" +
                "ENTIRE AGREEMENT- These Terms and Conditions as set out herein, constitute the entire user agreement between Free Rokda and a user, in relation to use of the application, and supersede all previous agreements in respect of use thereof.\n" +
                "FORCE MAJEURE - If any of the Free Rokda’s performance or any of its obligations hereunder is prevented, restricted or interfered with by reason of fire or other casualty of accident, strike or labour disputes, war or other violence, any law or regulation of any Government, act of god or other occurrences beyond the control of Free Rokda affected and could not reasonably have avoided or overcome it or its consequences, (each such occurrence being hereinafter referred to as “Force Majeure”) then Free Rokda shall be excused from such performance.\n" +
                "That Free Rokda acknowledge that, in entering into this instant agreement (and the documents referred to in it), neither of the parties relied on any statement, representation, assurance or warranty (Representation) of any person (whether a party to that Contract or not) other than as expressly set out in these terms and conditions. Further each of the party agrees that the only rights and remedies available to the parties to this agreement arising out of or in connection with any Representation and Warrantee shall be for breach of agreement as provided in these terms and conditions.\n" +
                "That in view of the terms of this agreement, you have out of your own free will, unconditionally agreed to share your sensitive personal data/information including confidential information and accordingly permitted Free Rokda to take your sensitive personal data/information including confidential information. You further agree and confirm that sharing the sensitive personal data/information including confidential information with Free Rokda is an option of which you have wilfully availed and you are aware that you shall be having the right to withdraw your consent vide opting the termination of Free Rokda account. You further agree and confirm that your consenting to the terms of this agreement shall be termed as your consent to share your sensitive personal data/information including confidential information in terms of rule 5 of Information Technology (Reasonable Security Practices and Procedures and Sensitive Personal Data or Information) Rules 2011 as amended upto date and you shall waive all your right to dispute the said consent.\n" +
                "END OF TERMS/AGREEMENT.\n" +
                "-If you do not agree to be bound by all of these Terms of Use, do not access or use the Service.\n" +
                "Survey Serving Technology\n" +
                "\n" +
                "We allow third-party companies to serve ads and collect certain anonymous information when you visit our app. These companies may use anonymous information such as your Google Advertising ID, your device type and version, browsing activity, location and other technical data relating to your device, in order to provide advertisements\n" +
                "This app uses Pollfish SDK. Pollfish is an on-line survey platform, through which, anyone may conduct surveys. Pollfish collaborates with Developers of applications for smartphones in order to have access to users of such applications and address survey questionnaires to them. When a user connects to this app, a specific set of user’s device data (including Advertising ID which will may be processed by Pollfish only in strict compliance with google play policies- and/or other device data) and response meta-data (including information about the apps which the user has installed in his mobile phone) is automatically sent to Pollfish servers, in order for Pollfish to discern whether the user is eligible for a survey. For a full list of data received by Pollfish through this app, please read carefully Pollfish respondent terms located at https://www.pollfish.com/terms/respondent. These data will be associated with your answers to the questionnaires whenever Pollfish sents such questionnaires to eligible users. By downloading the application you accept this privacy policy document and you hereby give your consent for the processing by Pollfish of the aforementioned data. Furthermore, you are informed that you may disable Pollfish operation at any time by using the Pollfish “opt out section” available on Pollfish website . We once more invite you to check the respondent’s terms of use, if you wish to have more detailed view of the way Pollfish works.\n" +
                "\n" +
                "APPLE, GOOGLE AND AMAZON ARE NOT A SPONSOR NOR ARE INVOLVED IN ANY WAY IN THIS CONTEST/DRAW.").show();
    }


    /**
     * Order matters in this method. Views, the Google client and the preferences field are all
     * assigned before the terms check, because acceptTerms touches the views and the Agree
     * listener and pushScoreOnce read sharedPreferences. Moving the check earlier would make these
     * calls fail on null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup would return
        // null.
        setContentView(R.layout.activity_main);

        // getInstance returns the shared analytics object for the app, so calling it on each
        // creation does not create separate trackers.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The event parameters are fixed strings, so every run of onCreate logs the same
        // SELECT_CONTENT event. This includes runs that finish at once and route the user
        // elsewhere.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "Installed and opened");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "On Login Screen");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        // Logged before any routing decision, so both first-time and returning launches are
        // counted.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        // Notification channels exist only from API 26 (Android O). On older devices the
        // NotificationChannel class is not available, and notifications there are not grouped by
        // channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String name = "Free Rokda";
            // IMPORTANCE_DEFAULT gives notifications sound but no heads-up pop-up, per the
            // platform's importance levels.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id and its user-visible name are the same string. Any notification meant
            // for this channel has to be built with exactly this id.
            NotificationChannel mChannel = new NotificationChannel("Free Rokda", name, importance);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not duplicate it, so running this on
            // every launch is harmless; the system keeps the user's settings for that channel.
            notificationManager.createNotificationChannel(mChannel);
        }

        signUp = findViewById(R.id.signUp);
        logIn = findViewById(R.id.loginButton);
        // Set before any click can reach loginUser, so the Boolean is never null when that method
        // unboxes it.
        login = false;
        ggg = findViewById(R.id.ggg);
        // ggg and align are fetched only so acceptTerms can hide them along with the sign-in
        // controls.
        align = findViewById(R.id.align);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The client carries the options above (default sign-in plus email). signIn uses it to
        // build the account-picker intent, and handleSignInResult later reads the display name and
        // email it returns.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        signInButton = findViewById(R.id.sign_in_button);
        // SIZE_STANDARD is one of the button's fixed size presets. The label and styling come from
        // the library.
        signInButton.setSize(SignInButton.SIZE_STANDARD);

        // Routes the button's clicks to onClick in this activity, which matches on the button's
        // id.
        signInButton.setOnClickListener(this);

        // Uses the package name as the file name with MODE_PRIVATE. The same file must be opened
        // by any screen that reads "agreed" or "pointsRokda", or they would see separate data.
        sharedPreferences = this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        // Default false means a missing key counts as not yet agreed. For example, on a fresh
        // install getBoolean returns false, acceptTerms runs and this activity stays on screen
        // with the dialog; after Agree the key is true and this else branch routes straight on.
        if (!sharedPreferences.getBoolean("agreed", false)) {
            // In this case the activity is not finished: it remains visible under the dialog until
            // the user agrees.
            acceptTerms();
        }
        else
        {
            // Parse keeps the last logged-in user on the device, so a non-null value here means an
            // earlier sign-in is still active and the sign-in screens can be skipped.
            if (ParseUser.getCurrentUser() != null) {
                // Must run only with a current user, because pushScoreOnce calls a method on
                // getCurrentUser() without a null check; the enclosing if supplies that guarantee.
                pushScoreOnce();

                // Returning, agreed and logged-in users land on AdActivity.
                Intent intent = new Intent(getApplicationContext(), AdActivity.class);
                startActivity(intent);
                // Finishing inside onCreate ends this activity before it is ever drawn, so such a
                // launch shows only the next screen.
                finish();
            }
            else
            {
                // Agreed users without a Parse session are sent to SignActivity.
                Intent intent = new Intent(getApplicationContext(), SignActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }

    // the local score goes to the server once per user, after the server's copy of the user has arrived
    private void pushScoreOnce() {
        // Fetches the current user's record from the server first, so the "updated" check below
        // sees the server's value rather than the locally cached one. Precondition: a current user
        // exists, which both callers check. The callback's own user and exception arguments are
        // used only for the error test; the rest reads getCurrentUser(), the object the fetch
        // refreshes.
        ParseUser.getCurrentUser().fetchInBackground(new GetCallback<ParseUser>() {
            @Override
            public void done(ParseUser user, ParseException e) {
                // Uploads only when the fetch succeeded and the record has no "updated" key or has
                // it set to false. For example, a new user record without the key passes; a record
                // already marked true is skipped. When the fetch fails, e is non-null and nothing
                // is written on this call, but pushScoreOnce runs again on the next logged-in
                // launch or agreement.
                if (e == null && (!ParseUser.getCurrentUser().containsKey("updated") || !ParseUser.getCurrentUser().getBoolean("updated"))) {
                    // The value comes from the local "pointsRokda" preference, with 0 when that
                    // key was never stored. A device holding 250 points writes Score 250, and a
                    // device that never stored points writes 0.
                    ParseUser.getCurrentUser().put("Score", sharedPreferences.getInt("pointsRokda", 0));
                    // Marks the record so later runs of this method skip the upload, once the save
                    // below reaches the server. This flag is what gives the "once per user"
                    // behaviour across launches and devices.
                    ParseUser.getCurrentUser().put("updated", true);
                    // The save runs in the background with no callback, so this method returns
                    // without waiting for it or reporting its result.
                    ParseUser.getCurrentUser().saveInBackground();
                }
            }
        });
    }

    private void checkVersionUpdate()
    {
        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Config");
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject object, ParseException e) {
                if (object != null)
                {
                    if (object.getInt("version") > Version)
                    {
                        Intent intent = new Intent(getApplicationContext(), UpdateActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        Intent intent = new Intent(getApplicationContext(), SignActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Only the Google sign-in button is registered with this listener
        // in onCreate, so ids not listed fall through and nothing happens.
        switch (v.getId()) {
            case R.id.sign_in_button:
                // Starts the Google account picker; its answer comes back later through
                // onActivityResult.
                signIn();
                break;
        }
    }

    /**
     * Receives the account picker's result. Request code 1 is the same value that signIn passes to
     * startActivityForResult, so the two must be changed together.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == 1) {
            // getSignedInAccountFromIntent returns a Task that is already complete, so
            // handleSignInResult can read its result at once without adding a listener. A
            // cancelled or failed sign-in is reported as an exception from that task.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            // Handled regardless of resultCode; success or failure is decided from the task
            // itself.
            handleSignInResult(task);
        }

        // Calling the superclass lets the activity base class deliver results to any fragments;
        // request codes other than 1 reach only that path.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void signIn() {
        // The intent shows Google's account chooser, configured by the options passed when the
        // client was built in onCreate (default sign-in plus email).
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // Code 1 ties this launch to the check in onActivityResult; any other result code is not
        // treated as a sign-in result there.
        startActivityForResult(signInIntent, 1);
    }

    /**
     * Turns a finished sign-in task into either a hand-off to SignUpActivity carrying the
     * account's name and email, or a toast with the failure code written to the log. Either way no
     * Parse login happens here; the Google account only pre-fills the sign-up data.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // getResult(ApiException.class) rethrows a failed task's error as ApiException, which the
        // catch below handles; on success it returns the signed-in account.
        try {
            // This is returned as an object of GoogleSignInAccount
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // The bundle keys "name" and "mail" are the contract with SignUpActivity, which has to
            // read the same keys to pre-fill its fields.
            final Bundle bundle = new Bundle();
            // The display name may be null for an account with no profile name; Bundle stores null
            // strings without complaint, so the null is passed on.
            bundle.putString("name", account.getDisplayName());
            // The email is present because requestEmail was set on the sign-in options in
            // onCreate.
            bundle.putString("mail", account.getEmail());

            Intent intent = new Intent(getApplicationContext(), SignUpActivity.class);
            // putExtras copies the bundle's entries into the intent's extras, so the receiving
            // activity reads them directly from its intent.
            intent.putExtras(bundle);
            startActivity(intent);

            // Finishing after a successful pick means Back from SignUpActivity leaves the app
            // instead of returning to this screen.
            finish();

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("LogRokda", "signInResult:failed code=" + e.getStatusCode());
            // The user sees only a generic message. The status code that tells cancellation apart
            // from other failures is written only to the log, under the "LogRokda" tag on the line
            // above.
            Toast.makeText(this, "Error Occured", Toast.LENGTH_SHORT).show();
        }
    }

}
