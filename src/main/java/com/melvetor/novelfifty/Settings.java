/*
 * Runs the actions of a settings menu: sharing the app and opening its store page, the privacy
 * policy, the developer page and a Facebook page. The constructor casts its Context to Main, so it
 * must be built from a Main. It loads the links and texts from string resources into static fields
 * shared by every instance. Each action builds an ACTION_VIEW or ACTION_SEND intent and starts it
 * from that Main, and some fall back to another intent when no app handles the first one.
 */
package com.melvetor.novelfifty;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class Settings {
    Main main;
    /**
     * These fields are static and rewritten by every constructor call, so the last Settings built
     * decides the values that all instances use.
     */
    private static String description;
    private static String privacyPolicy;
    private static String devoloperAccount;
    private static String FACEBOOK_URL ;
    private static String FACEBOOK_PAGE_ID ;



    public Settings(Context context){
        main=(Main)context;
        description=main.getResources().getString(R.string.description);
        privacyPolicy=main.getResources().getString(R.string.pri_policy);
        FACEBOOK_URL =main.getResources().getString(R.string.fb_url);
        FACEBOOK_PAGE_ID=main.getResources().getString(R.string.fb_page_id);
        devoloperAccount=main.getResources().getString(R.string.dev_account);

    }
    /**
     * Id 3 opens the store page and id 5 the developer's page; any other id does nothing.
     */
    public void doAction(int id){
        // Ids 2 to 6 map, in order, to share, store page, privacy policy, developer page and
        // Facebook page. Other ids fall through with no action.
        switch (id){
            case 2:
                shareApp();
                break;
            case 3:
                goPlayStore();
                break;
            case 4:
                goToPrivacyPolicy();
                break;
            case 5:
                goToDevoloperPublisher();
                break;
            case 6:
                goToFacebookPage();
                break;
        }
    }
    public void goPlayStore(){
        try {
            //  Open the app page in Google Play
            Uri uri=Uri.parse("market://details?id="+main.getPackageName());
            Intent go_play_store=new Intent(Intent.ACTION_VIEW,uri);
            main.startActivity(go_play_store);
        }catch (ActivityNotFoundException e) {
            // if Google Play Store is not installed on device open it via browser
            Uri uri=Uri.parse("https://play.google.com/store/apps/details?id="+main.getPackageName());
            Intent go_play_store=new Intent(Intent.ACTION_VIEW,uri);
            main.startActivity(go_play_store);
        }
    }
     public void shareApp(){
         try {
             Intent share = new Intent(Intent.ACTION_SEND);
             share.setType("text/plain");
             share.putExtra(Intent.EXTRA_SUBJECT,"استمتع بأجمل الروايات ");
             // The message is the description text followed directly by the app name, then the
             // store link built from the package name.
             String message="\n"+description+main.getResources().getString(R.string.app_name)+"\n\n";
             share.putExtra(Intent.EXTRA_TEXT, message+"https://play.google.com/store/apps/details?id=" + main.getPackageName()+" \n\n");
             main.startActivity(Intent.createChooser(share, "choose one"));
         }catch (Exception e){}
     }
     public void goToPrivacyPolicy(){
         try {
             main.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(privacyPolicy)));
         }catch (ActivityNotFoundException e){
             // Retries through a chooser, which tells the user when no app can open the link.
             main.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,Uri.parse(privacyPolicy)), null));
         }
     }
     public void goToDevoloperPublisher(){
         try {
             main.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(devoloperAccount)));
         }catch (ActivityNotFoundException e){
             // Same chooser fallback as goToPrivacyPolicy, used here for the developer page link.
             main.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,Uri.parse(devoloperAccount)), null));
         }
     }
    public void goToFacebookPage() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        // The form of the link depends on whether a Facebook app package is installed and on its
        // version; see getFacebookPageURL.
        String facebookUrl = getFacebookPageURL(main);
        facebookIntent.setData(Uri.parse(facebookUrl));
        main.startActivity(facebookIntent);
    }
    /**
     * If the package com.facebook.katana is installed with a version code of 3002850 or above,
     * returns a facewebmodal link wrapping the page URL. A lower version code gets a link built
     * from the page id. If the package is not installed, NameNotFoundException leads to the plain
     * web URL.
     */
    public  String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL ;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }
}
