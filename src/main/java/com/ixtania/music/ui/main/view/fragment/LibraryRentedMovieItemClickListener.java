/*
 * Opens a MovieV1Fragment for the rented movie at the tapped position, passing its image, id and
 * type through a Bundle and adding the new fragment into fl_container. Each field is read by
 * walking rentedMovies, the movie at that position and its data, with every link null-checked. A
 * null link leaves image or id as null in the bundle and turns the type into the text "null".
 */
package com.ixtania.music.ui.main.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.adapter.RentedMoviesAdapter;
import com.ixtania.music.data.model.RentedMovieRespModel;
import com.ixtania.myplay.activity.R;

import java.util.ArrayList;

public final class LibraryRentedMovieItemClickListener implements RentedMoviesAdapter.OnMovieClickListener {
    /**
     * Fragment that holds rentedMovies and performs the fragment transaction.
     */
    public final LibraryRentedMovieFragment fragment;

    public LibraryRentedMovieItemClickListener(LibraryRentedMovieFragment libraryRentedMovieFragment) {
        this.fragment = libraryRentedMovieFragment;
    }

    @Override
    public final void onItemClick(int position) {
        Bundle bundle = new Bundle();
        ArrayList<RentedMovieRespModel.Data.Movie> arrayList = this.fragment.rentedMovies;
        Integer num = null;
        RentedMovieRespModel.Data.Movie movie;
        RentedMovieRespModel.Data.Movie.Data_2 data;
        String image;
        // image and id are stored as read, so either may be a null entry in the bundle; only
        // playerType is always a non-null string.
        if (arrayList != null && (movie = arrayList.get(position)) != null && (data = movie.getData()) != null) {
            image = data.getImage();
        } else {
            image = null;
        }
        bundle.putString("image", image);
        ArrayList<RentedMovieRespModel.Data.Movie> arrayList2 = this.fragment.rentedMovies;
        RentedMovieRespModel.Data.Movie movie2;
        RentedMovieRespModel.Data.Movie.Data_2 data2;
        String id;
        if (arrayList2 != null && (movie2 = arrayList2.get(position)) != null && (data2 = movie2.getData()) != null) {
            id = data2.getId();
        } else {
            id = null;
        }
        bundle.putString("id", id);
        StringBuilder sb = new StringBuilder("");
        ArrayList<RentedMovieRespModel.Data.Movie> arrayList3 = this.fragment.rentedMovies;
        if (arrayList3 != null) {
            RentedMovieRespModel.Data.Movie movie3 = arrayList3.get(position);
            if (movie3 != null) {
                RentedMovieRespModel.Data.Movie.Data_2 data3 = movie3.getData();
                if (data3 != null) {
                    num = data3.getType();
                }
            }
        }
        // An Integer type of 2 yields "2"; a null type is appended as "null".
        bundle.putString("playerType", sb.append(num).toString());
        // varient is true for movies, while the podcast listener passes false.
        bundle.putBoolean("varient", true);
        // Arguments are attached before the add so the new fragment finds them when it starts.
        MovieV1Fragment movieV1Fragment = new MovieV1Fragment(1);
        movieV1Fragment.setArguments(bundle);
        this.fragment.addFragment(R.id.fl_container, (Fragment) this.fragment, (Fragment) movieV1Fragment, false);
    }
}
