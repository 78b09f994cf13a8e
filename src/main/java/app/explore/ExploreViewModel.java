/*
 * Paged loader for the items of one explore block, plus observable fields for the block's name,
 * its saved uid and its sort-and-filter settings. Instances come from getOrCreate, which reuses a
 * live instance for an equal user, params and block, so callers asking for the same block share
 * one loader. Pages arrive either through requestData, which sends an ExploreBlockRequest and
 * handles the reply in a callback, or through applyResult with a page already fetched. Both update
 * the fields and pass the entities on to the PagedLoader.
 */
package app.explore;

import android.content.Context;

import app.account.UserAccount;
import app.net.crash.CatastrophicExceptionHandler;
import app.entity.FakeUidRegistry;
import app.net.request.ExploreBlockRequest;
import app.ui.util.PagedLoader;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public final class ExploreViewModel extends PagedLoader<ExploreContext> {
    /**
     * Holds the sort-and-filter settings of the latest page, and is null until a page arrives.
     */
    public final MutableField<GenericExploreCustom> extra;
    public final ExploreBlock2 exploreBlock;
    public final ExploreParams exploreParams;
    /**
     * Starts as an empty string and is replaced with each page's name.
     */
    public final MutableField<String> blockName;
    /** The block's name (blockName), under the name the tabs read it by. */
    public final MutableField<String> name;
    /**
     * Null until a page carries a saved uid. After that, only a uid that resolves to the same
     * value can be stored; see updateBlockUid.
     */
    public final MutableField<String> blockUid;
    public final UserAccount user;

    // Instances are shared per key and only held weakly
    public static final HashMap<Key, WeakReference<ExploreViewModel>> cache = new HashMap<>();

    public ExploreViewModel(UserAccount user, ExploreParams exploreParams, ExploreBlock2 exploreBlock, DefaultConstructorMarker defaultConstructorMarker) {
        this.user = user;
        this.exploreParams = exploreParams;
        this.exploreBlock = exploreBlock;
        this.blockName = new MutableState<>("");
        // name is the same MutableField object as blockName, not a copy, so setting either one
        // updates both.
        this.name = this.blockName;
        this.blockUid = new MutableState<>(null);
        this.extra = new MutableState<>(null);
    }

    public static final ExploreViewModel EMPTY = null;

    /**
     * Looks the block up by a Key that is equal on user, params and block. If no entry exists, or
     * its referent has been collected, a new instance is made and replaces the entry. For example,
     * two calls with separately built but equal ExploreParams return the same instance while the
     * first result is still strongly reachable.
     */
    public static final ExploreViewModel getOrCreate(UserAccount user, ExploreParams exploreParams, ExploreBlock2 exploreBlock) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(exploreParams, "exploreParams");
        Intrinsics.checkNotNullParameter(exploreBlock, "exploreBlock");
        Key key = new Key(user, exploreParams, exploreBlock);
        HashMap<Key, WeakReference<ExploreViewModel>> hashMap = ExploreViewModel.cache;
        WeakReference<ExploreViewModel> weakReference = hashMap.get(key);
        ExploreViewModel instance = weakReference != null ? weakReference.get() : null;
        if (instance == null) {
            instance = new ExploreViewModel(user, exploreParams, exploreBlock, null);
            hashMap.put(key, new WeakReference<>(instance));
        }
        return instance;
    }

    /** The same as getOrCreate. */
    public static final ExploreViewModel create(UserAccount user, ExploreParams exploreParams, ExploreBlock2 exploreBlock) {
        return getOrCreate(user, exploreParams, exploreBlock);
    }

    /**
     * Cache key whose equality and hash are built from its three parts. It depends on each part's
     * equals and hashCode; ExploreParams and ExploreBlock2 define both by value.
     */
    public static final class Key {
        public final UserAccount user;
        public final ExploreParams exploreParams;
        public final ExploreBlock2 exploreBlock;

        public Key(UserAccount user, ExploreParams exploreParams, ExploreBlock2 exploreBlock) {
            Intrinsics.checkNotNullParameter(user, "user");
            Intrinsics.checkNotNullParameter(exploreParams, "exploreParams");
            Intrinsics.checkNotNullParameter(exploreBlock, "exploreBlock");
            this.user = user;
            this.exploreParams = exploreParams;
            this.exploreBlock = exploreBlock;
        }

        @Override
        public String toString() {
            return "Key(user=" + this.user + ", exploreParams=" + this.exploreParams + ", exploreBlock=" + this.exploreBlock + ")";
        }

        @Override
        public int hashCode() {
            UserAccount userAccount = this.user;
            int i = 0;
            // Uses the same 31-multiplier scheme as the parts, with a null part counted as 0.
            int hashCode = (userAccount != null ? userAccount.hashCode() : 0) * 31;
            ExploreParams exploreParams = this.exploreParams;
            int hashCode2 = (hashCode + (exploreParams != null ? exploreParams.hashCode() : 0)) * 31;
            ExploreBlock2 exploreBlock2 = this.exploreBlock;
            if (exploreBlock2 != null) {
                i = exploreBlock2.hashCode();
            }
            return hashCode2 + i;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Key) {
                    Key key = (Key) obj;
                    if (!Intrinsics.areEqual(this.user, key.user) || !Intrinsics.areEqual(this.exploreParams, key.exploreParams) || !Intrinsics.areEqual(this.exploreBlock, key.exploreBlock)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

    }

    /**
     * Feeds an already fetched page to the loader without a token check, then sets the name, the
     * uid and the settings. If updateBlockUid throws on a uid mismatch, the entities and name are
     * already applied but extra keeps its old value.
     */
    public final void applyResult(ExplorePage explorePage) {
        Intrinsics.checkNotNullParameter(explorePage, "result");
        super.applyResult(explorePage.isEndOfBlock, false, explorePage.start, explorePage.entities);
        this.blockName.setValue(explorePage.name);
        updateBlockUid(explorePage.savedUid);
        this.extra.setValue(explorePage.sortAndFilter);
    }

    @Override // app.ui.util.PagedLoader
    public void requestData(Context context, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserAccount userAccount = this.user;
        ExploreParams exploreParams = this.exploreParams;
        ExploreBlock2 exploreBlock2 = this.exploreBlock;
        final class ExploreBlockCallback extends Lambda<Unit> implements Function1<ExploreBlockRequest.ExploreBlockResponse, Unit> {
            public ExploreBlockCallback() {
                super(1);
            }

            @Override
            public Unit invoke(ExploreBlockRequest.ExploreBlockResponse exploreBlockResponse) {
                // Only a response for the current loadToken is applied; stale ones are ignored.
                if (i3 == ExploreViewModel.this.loadToken) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(exploreBlockResponse, "result");
                        // The return value is not used; any exception it throws is caught below
                        // like the others.
                        exploreBlockResponse.getResponse();
                        ExplorePage page = exploreBlockResponse.result;
                        MutableField<String> blockName = ExploreViewModel.this.blockName;
                        // A null page fails here, and the catch records the failure as the error.
                        Intrinsics.checkNotNull(page);
                        // The fields are set before the entities are handed over. A uid mismatch
                        // in updateBlockUid therefore throws before updateResult, so that page's
                        // items are never applied.
                        blockName.setValue(page.name);
                        ExploreViewModel.this.updateBlockUid(page.savedUid);
                        ExploreViewModel.this.extra.setValue(page.sortAndFilter);
                        ExploreViewModel exploreViewModel = ExploreViewModel.this;
                        int i = i3;
                        boolean z = page.isEndOfBlock;
                        int i2 = page.start;
                        List<ExploreContext> list = page.entities;
                        if (exploreViewModel != null) {
                            exploreViewModel.updateResult(i, z, i2, list);
                        } else {
                            throw null;
                        }
                    } catch (Exception e) {
                        if (e instanceof CatastrophicExceptionHandler) {
                            ((CatastrophicExceptionHandler) e).handleCatastrophicException(context, true, false);
                            ExploreViewModel.this.setError(e);
                        } else {
                            ExploreViewModel.this.setError(e);
                            e.printStackTrace();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // The request runs asynchronously, and the callback captures context, i and i3.
        new ExploreBlockRequest(userAccount, exploreParams, exploreBlock2, i, i2).executeAsync(new ExploreBlockCallback());
    }

    /**
     * A null uid is ignored and the current one is kept. Otherwise the incoming and stored uids
     * are both resolved through FakeUidRegistry and must match. For example, with X stored, an
     * incoming uid that resolveFakeUid maps to X passes and X is stored again, while one that
     * resolves to anything else throws IllegalStateException. The resolved form, not the raw
     * input, is what gets stored.
     */
    public final void updateBlockUid(String str) {
        if (str != null) {
            String value = this.blockUid.getValue();
            FakeUidRegistry fakeUidRegistry = FakeUidRegistry.INSTANCE;
            String resolveFakeUid = FakeUidRegistry.resolveFakeUid(str);
            if (value != null) {
                FakeUidRegistry fakeUidRegistry2 = FakeUidRegistry.INSTANCE;
                if (!Intrinsics.areEqual(FakeUidRegistry.resolveFakeUid(value), resolveFakeUid)) {
                    throw new IllegalStateException();
                }
            }
            this.blockUid.setValue(resolveFakeUid);
        }
    }
}
