package com.syvorix.android.everyfad.screen.consumedEntity.fastConsumptionCreator;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;

import app.consumption.creator.FlowBase;
import app.movie.watch.WhenReleasedCreator;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The options of the fast consumption creator for a movie: just started, today at, yesterday at,
 * a picked date, one option per theatrical release of the movie, and no date last.
 */
public final class MovieFlowListBuilder extends Lambda<List<FlowBase<ConsumedMovie, Movie>>> implements Function1<List<? extends WhenReleasedCreator>, List<FlowBase<ConsumedMovie, Movie>>> {
    public final FlowBase<ConsumedMovie, Movie> unspecifiedFlow, dateFlow, hourFlow, yesterdayFlow, fastFlow;

    public MovieFlowListBuilder(FlowBase<ConsumedMovie, Movie> unspecifiedFlow, FlowBase<ConsumedMovie, Movie> dateFlow, FlowBase<ConsumedMovie, Movie> hourFlow, FlowBase<ConsumedMovie, Movie> yesterdayFlow, FlowBase<ConsumedMovie, Movie> fastFlow) {
        super(1);
        this.unspecifiedFlow = unspecifiedFlow;
        this.dateFlow = dateFlow;
        this.hourFlow = hourFlow;
        this.yesterdayFlow = yesterdayFlow;
        this.fastFlow = fastFlow;
    }

    @Override
    public List<FlowBase<ConsumedMovie, Movie>> invoke(List<? extends WhenReleasedCreator> theatricalFlows) {
        List<FlowBase<ConsumedMovie, Movie>> flows = new ArrayList<>(theatricalFlows.size() + 5);
        flows.add(fastFlow);
        flows.add(hourFlow);
        flows.add(yesterdayFlow);
        flows.add(dateFlow);
        flows.addAll(theatricalFlows);
        flows.add(unspecifiedFlow);
        return flows;
    }
}
