/*
 * Static helpers that start outside activities (store rating page, privacy policy page, share
 * sheet, bug-report mail, home screen) and give small visual effects. Every launch intent carries
 * NEW_TASK, CLEAR_TASK and CLEAR_TOP, so any Context can start it, including a non-activity one.
 * Most launchers first call isIntentAvailable and show NotAvailableMessage as a toast when no
 * activity resolves. The shared rotateAnimation field is built only by newRotateAnim, so that call
 * must come before any use of the field.
 */
package com.mivorio.dev540689.app521311.Helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.mivorio.dev540689.app521311.PausableRotateAnimation;
import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.activities.Config;

import java.util.List;

public class Utils {

    public static String GGMarket = "market://details?id=", GG_VENDING = "com.android.vending", NotAvailableMessage = "There is no app available";
    /**
     * Shared by every caller and null until newRotateAnim runs; each call to newRotateAnim
     * replaces it.
     */
    public static PausableRotateAnimation rotateAnimation;


    public static void setRateApplication(Context context) {
        try {
            Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GGMarket + context.getPackageName()));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                // Restricting the intent to one package means that package alone may handle it,
                // which is what makes the ActivityNotFoundException fallback reachable.
                mIntent.setPackage(GG_VENDING);
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.startActivity(mIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.GG_APPS + context.getPackageName()));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (Utils.isIntentAvailable(context, mIntent)) {
                context.startActivity(mIntent);
            } else {
                Toast.makeText(context, NotAvailableMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Brings the home screen to the front with ACTION_MAIN plus CATEGORY_HOME; the app's
     * activities stay alive in the background.
     */
    public static void minimizeApp(Context context) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }


    public static void setPrivacyPolicyApplication(Context context) {

        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.privacy_policy_url));
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Utils.isIntentAvailable(context, mIntent)) {
            context.startActivity(mIntent);
        } else {
            Toast.makeText(context, NotAvailableMessage, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Cancels the previous instance before replacing it. Pivots of 0.5 RELATIVE_TO_SELF spin the
     * view around its own centre, and the linear interpolator keeps the speed constant across each
     * repeat, so the infinite loop has no easing pause.
     */
    public static void newRotateAnim() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        rotateAnimation = new PausableRotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(Config.rotateSpeed);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Builds a plain-text ACTION_SEND to Config.contactMail, then scans the resolving activities.
     * If one matches, it targets that component explicitly, skipping the chooser; otherwise the
     * intent stays implicit.
     */
    public static void setReportBugs(Context context) {

        final Intent _Intent = new Intent(android.content.Intent.ACTION_SEND);
        _Intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{Config.contactMail});
        _Intent.putExtra(Intent.EXTRA_SUBJECT,
                " Report bugs : " + context.getPackageName());
        _Intent.setType("text/plain");

        _Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        _Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This fetches the packages that can handle the ACTION_SEND Intent
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(_Intent, 0);
        ResolveInfo best = null;

        // check each package
        for (final ResolveInfo info : matches) {

            // The loop never breaks, so when several entries match, the last one in the query
            // order is used.
            if (info.activityInfo.packageName.endsWith(".gm")
                    || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        }
        if (best != null) {
            // gmail
            _Intent.setClassName(best.activityInfo.packageName,
                    best.activityInfo.name);
        }
        context.startActivity(_Intent);
    }


    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which is what an
     * implicit startActivity needs. The result is true when at least one matches.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * The result is app_name, " : ", quran, a blank line, share_content, " : ", and a trailing
     * blank line, so a link appended by the caller sits on its own line.
     */
    public static String shareApplication(Context context) {
        return context.getString(R.string.app_name)
                + " : "
                + context.getString(R.string.quran)
                + "\n\n"
                + context.getString(R.string.share_content)
                + " : "
                + "\n\n";
    }

    public static void setShareApplication(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The store link from Config.GG_APPS and the package name goes after the text from
        // shareApplication.
        sendIntent.putExtra(Intent.EXTRA_TEXT, Utils.shareApplication(context) + Config.GG_APPS + context.getPackageName());
        sendIntent.setType("text/plain");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (Utils.isIntentAvailable(context, sendIntent)) {
            context.startActivity(sendIntent);
        } else {
            Toast.makeText(context, NotAvailableMessage, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Press feedback: shrinks the view to 90% at once and restores full size 40 ms later. The
     * no-argument Handler binds to the calling thread's Looper, so this must run on a thread that
     * has one, such as the main thread.
     */
    public static void setAnimationViews(final View view) {
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        }, 40);
    }

}
