package com.syvorix.android.everyfad.screen.simpleScreens;

import android.os.Bundle;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import app.ui.stack2.StackScreen;

/**
 * How the screens of the family's apps open a movie. In this app a movie opens in its full
 * screen, MovieStackItem, and the arguments are that screen's (the movie's uid), which is also
 * what the other apps hand to it.
 */
public final class SimpleMovieStackItem {
    public static final Companion Companion = new Companion();
    public static final MovieArgsBuilder MOVIE_ARGS_BUILDER = new MovieArgsBuilder();

    private SimpleMovieStackItem() {
    }

    public static final class MovieArgsBuilder {
        public Bundle createArgs(Movie movie) {
            return MovieStackItem.Companion.createArgs(movie);
        }
    }

    public static final class Companion {
        public Class<? extends StackScreen> getStackItemClass() {
            return MovieStackItem.class;
        }

        public Bundle createArgs(Movie movie) {
            return MOVIE_ARGS_BUILDER.createArgs(movie);
        }
    }
}
