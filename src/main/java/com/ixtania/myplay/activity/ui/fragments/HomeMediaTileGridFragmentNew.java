/*
 * Subclass of HomeMusicTileGridFragment that exposes its static isList flag through isListManager.
 */
package com.ixtania.myplay.activity.ui.fragments;

public class HomeMediaTileGridFragmentNew extends HomeMusicTileGridFragment{


    public static boolean isListManager(){
        return isList;
    }
}
