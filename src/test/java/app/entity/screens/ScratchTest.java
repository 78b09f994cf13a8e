package app.entity.screens;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvorix.android.moviesfad.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h4000dp")
public class ScratchTest {
    static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(v.getClass().getSimpleName()).append(':').append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    static void tree(View v, String ind, StringBuilder out) {
        out.append(ind).append(v.getClass().getSimpleName()).append(v.getVisibility() == View.VISIBLE ? "" : " (hidden)").append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView) out.append(" '").append(((TextView) v).getText()).append("'");
        out.append('\n');
        if (v instanceof ViewGroup && ind.length() < 60) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), ind + " ", out);
    }

    @Test
    public void opensMovie() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("link", "https://media-hub.example/movie/uid/5ca7001b-c47a-11e6-9853-MovieNorthernLights00000"))));
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("TOP " + activity.stackItems.getValue());
            Thread t = new Thread(() -> { try {
                com.syvorix.android.femaentities.entities.Movie movie = (com.syvorix.android.femaentities.entities.Movie) com.syvorix.android.femaentities.entities.Movie.Companion.getInstance("5ca7001b-c47a-11e6-9853-MovieNorthernLights00000");
                app.data.async.Observable m = f.a.c.o.state.ConstantValueState.of(movie);
                Object[][] gs = {{"overview", app.movie.detail.MovieStringGetter.overview}, {"status", app.movie.detail.MovieStatusGetter.instance}, {"directors", app.movie.detail.MovieDirectorsGetter.instance}, {"website", app.movie.detail.MovieOfficialWebsiteGetter.instance}, {"imdb", app.movie.detail.MovieStringGetter.imdb}, {"tmdb", app.movie.detail.MovieIdGetter.tmdb}, {"facebook", app.movie.detail.MovieStringGetter.facebook}, {"twitter", app.movie.detail.MovieStringGetter.twitter}, {"instagram", app.movie.detail.MovieStringGetter.instagram}, {"trakt", app.movie.detail.MovieIdGetter.trakt}, {"rt", app.movie.detail.MovieStringGetter.rottenTomatoes}, {"mc", app.movie.detail.MovieStringGetter.metacritic}, {"color", app.movie.detail.MovieMediaColorGetter.instance}, {"bechdel", app.movie.detail.MoviePassesBechdelGetter.instance}, {"wiki", app.movie.detail.MovieWikipediaGetter.instance}, {"countries", app.movie.detail.MovieProductionCountriesGetter.instance}, {"companies", app.movie.detail.MovieProductionCompaniesGetter.instance}, {"budget", app.movie.detail.MovieMoneyGetter.budget}, {"revenue", app.movie.detail.MovieMoneyGetter.revenue}};
                for (Object[] g : gs) { app.data.async.Observable o = m.flatMap((kotlin.jvm.functions.Function2) g[1]); System.out.println("ATTR " + g[0] + " " + o.getBlockingFor(3000)); }
            } catch (Throwable e) { e.printStackTrace(); } });
            t.start(); t.join(90000);
            StringBuilder sb = new StringBuilder();
            texts(activity.getWindow().getDecorView(), sb);
            System.out.println("TEXTS\n" + sb);
            sb = new StringBuilder();
            tree(activity.getWindow().getDecorView(), "", sb);
            System.out.println("TREE\n" + sb);
            java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>(); q.add(activity.getWindow().getDecorView());
            while (!q.isEmpty()) { View v = q.poll(); if (v instanceof androidx.recyclerview.widget.RecyclerView) { Object a = ((androidx.recyclerview.widget.RecyclerView) v).getAdapter(); System.out.println("ADAPTER " + a); if (a instanceof app.ui.list.ConcatAdapter) for (Object b : ((app.ui.list.ConcatAdapter) a).getBuckets()) { Object ba = ((app.ui.list.ConcatAdapter.Bucket) b).getAdapter(); System.out.println(" BUCKET " + ba + " " + ((androidx.recyclerview.widget.RecyclerView.Adapter) ba).getItemCount()); if (ba instanceof app.consumed.filter.MovieDetailsAdapter) a = ba; }
                if (a instanceof app.consumed.filter.MovieDetailsAdapter) { app.consumed.filter.MovieDetailsAdapter m = (app.consumed.filter.MovieDetailsAdapter) a; for (Object sec : m.sections) { app.ui.list.PagedLoadAdapter.Section se = (app.ui.list.PagedLoadAdapter.Section) sec; System.out.println("SECTION " + se.index + " loading " + se.isLoading.getValue() + " " + se.isLoading + " dirty " + m.dirty + " updating " + m.updating); } for (int i = 0; i < m.getSectionCount(); i++) { Object c = m.getLoadingCondition(i); System.out.println("COND " + i + " " + (c == null ? null : ((app.dataflow.Field2) c).getValue()) + " vis " + (m.getHideCondition(i) == null ? null : ((app.dataflow.Field2) m.getHideCondition(i)).getValue())); } } }
                if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) q.add(((ViewGroup) v).getChildAt(i)); }
        } finally {
            server.stop();
        }
    }
}
