/*
 * Declares one callback that takes an int id, named for favorite changes.
 */
package com.melvetor.novelfifty;

public interface FavoriteChangedListener {
    void onFavoriteChanged(int id) ;
}
