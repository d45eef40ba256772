/*
 * Runs the app from its launcher activity to its main screen and prints a text outline of each
 * screen along the way. It prints the splash screen's whole window, then waits for the activity
 * the splash starts and launches it. After that it lists the tab bar's labels, marking the
 * selected one, and prints the pager's current page. The JUnit runner is used only to get
 * AppHost's Robolectric setup and stub content server.
 */
package com.car.modsmaps.maxminedev;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

/**
 * The app's start in its host here, Robolectric: starts the stub content server, launches the
 * manifest's launcher activity as the launcher does and follows the app to its main screen,
 * printing what each screen shows. Not a test: run it with the README's start command.
 */
public class AppStart extends AppHost {

    @Test
    public void start() throws Exception {
        Activity splash = launch(launcherIntent());
        System.out.println("== " + splash.getClass().getSimpleName() + " ==");
        print(splash.getWindow().getDecorView(), "  ");
        // Runs the main looper until the splash has asked to start another activity, and throws
        // after 20 seconds if it never does.
        Intent next = awaitStartedActivity(splash);
        Activity main = launch(next);
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        ViewGroup tabs = main.findViewById(R.id.ntb_horizontal);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("  tab " + i + ": " + ((TextView) tabs.getChildAt(i)).getText()
                    + (tabs.getChildAt(i).isSelected() ? "  (selected)" : ""));
        }
        ViewPager pager = main.findViewById(R.id.vp_horizontal_ntb);
        System.out.println("  page " + pager.getCurrentItem() + ":");
        print(currentPage((MainActivity) main, pager), "    ");
    }

    private static void print(View view, String indent) {
        // A TextView is treated as a leaf: a hidden one prints nothing, and buttons, being text
        // views, print their label.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            if (view instanceof RecyclerView) {
                System.out.println(indent + "(list of " + ((RecyclerView) view).getAdapter().getItemCount() + " rows)");
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else if (view.getClass().getSimpleName().equals("ProgressBar")) {
            System.out.println(indent + "(spinner)");
        }
    }
}
