/*
 * Collects attribute download requests into weight-limited batches and fetches them on a thread
 * pool through the entity pool's API factory. queueDownload puts each request into a batch with
 * the same tag that still has room under 500. When the queue was empty, it also schedules run 75
 * ms later. run takes one batch with takeNextBatch, restarts itself while batches remain, drops
 * requests no longer wanted and fetches the rest. The batch list is shared and guarded by lock,
 * and a failed fetch gives every attribute of the batch an error value with a reload action.
 */
package app.entity;

import android.util.Log;

import app.data.async.Error;
import app.data.async.Signal;
import app.entity.batch.BatchRequest.BatchResponse;
import fema.response.HttpResponse;
import fema.response.exception.ApiException;
import app.ui.util.ErrorMessage;
import app.base2.BaseApplication;
import app.util.CommonHelpers;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AttributesDownloader implements Runnable {

	private static final String TAG = "AttributesDownloader";

	public final Object lock = new Object();
	public final ScheduledThreadPoolExecutor executor;
	public final UidSource uidSource;

	/**
	 * Queued batches; run removes each one it takes, so an empty list means no further run is
	 * queued, which queueDownload checks before scheduling.
	 */
	public List<Batch> batches = new ArrayList<Batch>();

	public AttributesDownloader(ScheduledThreadPoolExecutor threadPoolExecutor, UidSource uidSource) {
		this.executor = threadPoolExecutor;
		this.uidSource = uidSource;
	}

	public final void queueDownload(Attribute<?> attribute,
	                                boolean force,
	                                Function0<Boolean> downloadStillNeeded) {
		if (attribute.getDefinition().isFake()) {
			throw new IllegalArgumentException(
					"Cannot download fake attributes for entity " + attribute.getDefinition());
		}
		synchronized (lock) {
			String tag = CommonHelpers.tagOf(attribute);

			// Read before adding, so only the request that makes the list non-empty schedules a
			// run; requests arriving within the 75 ms delay join the same batches.
			final boolean needsExecution = batches.isEmpty();
			// 500 is the weight limit of a single batch
			Batch batch = CollectionsKt.firstOrNull(batches, (Batch b) -> b.tag.equals(tag)
					&& b.totalSize + attribute.getAttributeType().weight <= 500.0);
			// No same-tag batch has room, e.g. one at 480 plus a weight-30 attribute would reach
			// 510, so a new batch is opened.
			if (batch == null) {
				batch = new Batch(tag);
				batches.add(batch);
			}

			batch.addRequest(attribute, new Request(force, downloadStillNeeded));

			if (needsExecution) {
				executor.schedule(this, 75, TimeUnit.MILLISECONDS);
			}
		}
	}

	public final void onDownloadError(long responseTimestamp, Exception e, Collection<? extends Attribute<?>> attrs) {
		Log.e(TAG, "Error downloading attributes", e);

		String msg;
		// An ErrorMessage renders its own text, an ApiException with an error body gives that
		// body's message, and anything else gets the generic error string.
		if (e instanceof ErrorMessage) {
			msg = ((ErrorMessage) e).toErrorString(BaseApplication.get());
		} else if (e instanceof ApiException && ((ApiException) e).hasError()) {
			msg = ((ApiException) e).getError().message;
		} else {
			msg = CommonHelpers.strRes(ResIds.utils_common_error);
		}

		for (Attribute<?> attr : attrs) {
			ReloadAction action = new ReloadAction(attr);
			//noinspection unchecked
			((Attribute<Object>) attr).setValueAt(responseTimestamp, msg == null && action == null ? Signal.EMPTY_ERROR : new Error<>(msg, null, action));
		}

		//Forward exception to API factory
		EntityPool pool = EntityPool.instance;
		// Checked after the values are set, so the attributes show the error even when this
		// throws.
		if (pool == null) {
			throw new BaseApplication.NotInitializedException(EntityPool.class);
		}
		pool.apiFactory.reportError(e, false, true);
	}

	/**
	 * Removes and returns one batch, preferring the first tagged batch topped up with untagged
	 * requests; returns null when nothing is queued.
	 */
	public final Batch takeNextBatch() {
		synchronized (lock) {
			// Untagged attributes have an empty tag, which addRequest accepts into any batch, so
			// they can ride along with a tagged one.
			Batch backup = CollectionsKt.firstOrNull(batches, b -> b.tag.length() > 0);
			Batch empty = CollectionsKt.firstOrNull(batches, b -> b.tag.length() == 0);
			Batch efficient = backup;
			if (efficient != null && empty != null) {
				double weightRemaining = 500.0 - efficient.totalSize;
				if (empty.totalSize <= weightRemaining) {
					for (Map.Entry<? extends Attribute<?>, ? extends Request> e : empty.requests.entrySet()) {
						efficient.addRequest(e.getKey(), e.getValue());
					}
					empty.totalSize = 0.0;
					empty.requests.clear();
				} else {
					// Otherwise entries move one at a time, in map order, while they fit: with 80
					// remaining and weights 50, 40 and 30, it moves 50, skips 40, moves 30 and
					// stops at 0.
					Iterator<? extends Map.Entry<? extends Attribute<?>, ? extends Request>> it = empty.requests.entrySet().iterator();
					while (it.hasNext() && weightRemaining > 0) {
						Map.Entry<? extends Attribute<?>, ? extends Request> entry = it.next();
						Attribute<?> attr = entry.getKey();
						double weight = attr.getAttributeType().weight;
						if (weight <= weightRemaining) {
							efficient.addRequest(attr, entry.getValue());
							it.remove();
							empty.totalSize -= weight;
							weightRemaining -= weight;
						}
					}
				}
				// An untagged batch emptied here is removed so it is not taken later with no
				// requests.
				if (empty.requests.isEmpty()) {
					batches.remove(empty);
				}
			} else if (efficient == null) {
				efficient = empty;
			}
			if (efficient != null) {
				batches.remove(efficient);
			}
			return efficient;
		}
	}

	/**
	 * Downloads the next batch and reschedules itself while further batches are queued.
	 */
	@Override
	public void run() {
		boolean execAgain;
		Batch batch;
		synchronized (lock) {
			batch = takeNextBatch();
			// Checked after taking the batch; the next run is submitted at once, without the 75 ms
			// delay, and may download alongside this one.
			execAgain = !batches.isEmpty();
		}
		if (execAgain) {
			executor.execute(this);
		}
		if (batch != null) {
			// Drop requests that are no longer needed, and forced requests whose entity uid is
			// not among the uids of the uid source; the uids are loaded once, on first use
			Function0<Set<? extends String>> uidSupplier = new UidSetSupplier(this);

			// When the uid source yields null, no uid matches, so every forced request that still
			// wants its download is dropped.
			Set<? extends String> uids = null;
			boolean uidsLoaded = false;
			for (Iterator<Map.Entry<Attribute<?>, Request>> iterator =
				 batch.requests.entrySet().iterator(); iterator.hasNext(); ) {
				final Map.Entry<Attribute<?>, Request> entry = iterator.next();
				final Attribute<?> attr = entry.getKey();
				final Request request = entry.getValue();
				if (request.stillNeeded.invoke()) {
					if (!request.force) {
						continue;
					}
					if (!uidsLoaded) {
						uids = uidSupplier.invoke();
						uidsLoaded = true;
					}
					if (uids != null && uids.contains(attr.getDefinition().getLatestUid())) {
						continue;
					}
				}
				iterator.remove();
			}

			Set<Attribute<?>> attrs = batch.requests.keySet();
			if (!attrs.isEmpty()) {
				Exception error;
				long responseTimestamp;
				try {
					EntityPool pool = EntityPool.instance;
					if (pool == null) {
						throw new BaseApplication.NotInitializedException(EntityPool.class);
					}
					// Any exception here, including a missing pool, ends in onDownloadError for
					// all remaining attributes.
					BatchResponse responseHolder = (BatchResponse) pool.apiFactory
							.createRequest(batch.tag, attrs).fetch();
					HttpResponse response = responseHolder.getResult();
					for (Attribute<?> attr : attrs) {
						// An attribute still holding a FakeValueLoader after a successful fetch
						// got no value; it gets an unknown-error value with a refresh action,
						// stamped with the download start time.
						if (attr.getValue2() instanceof FakeValueLoader) {
							long time = response.startDownloadDate.getTime();
							String msg = CommonHelpers.strRes(ResIds.utils_error_unknown_error);
							RefreshAction action = new RefreshAction(attr);
							//noinspection unchecked
							((Attribute<Object>) attr).setValueAt(time, msg == null && action == null ? Signal.EMPTY_ERROR : new Error<>(msg, null, action));
							Log.w(TAG, "The server didn't return the requested attribute " + attr);
						}
					}
					return;
				} catch (ApiException e) {
					error = e;
					// API errors use the failed response's start time, falling back to now when
					// there is no response or no start date.
					HttpResponse response = e.optResponse();
					Date started = response != null ? response.startDownloadDate : null;
					responseTimestamp = started != null ? started.getTime() : System.currentTimeMillis();
				} catch (Exception e) {
					error = e;
					responseTimestamp = System.currentTimeMillis();
				}
				onDownloadError(responseTimestamp, error, attrs);
			}
		}
	}

	public static final class Batch {
		public final String tag;
		/**
		 * Sum of the weights of distinct attributes in requests, kept at or below 500 by
		 * addRequest and lowered when takeNextBatch moves entries out.
		 */
		public double totalSize;
		public Map<Attribute<?>, Request> requests = new HashMap<>();

		public Batch(String tag) {
			super();
			this.tag = tag;
		}

		public final void addRequest(Attribute<?> attr, Request newRequest) {
			Request currentRequest;
			String attrTag = CommonHelpers.tagOf(attr);
			boolean tagMatches = attrTag.length() == 0 || attrTag.equals(this.tag);
			if (!tagMatches) {
				throw new IllegalStateException("Check failed.");
			} else {
				currentRequest = this.requests.get(attr);
				if (currentRequest == null) {
					this.totalSize += attr.getAttributeType().weight;
					// 500 is the weight limit of a single batch
					if (!(this.totalSize <= 500.0)) {
						throw new IllegalStateException("Check failed.");
					}

					this.requests.put(attr, newRequest);
				} else {
					// A duplicate merges: it is forced only if both were forced and still needed
					// while either is, so force true plus force false gives an unforced request.
					this.requests.put(attr, new Request(newRequest.force && currentRequest.force,
							new CombinedCondition(currentRequest, newRequest)));
				}
			}
		}
	}

	public static final class Request {
		public final boolean force;
		public final Function0<Boolean> stillNeeded;

		public Request(boolean force, Function0<Boolean> downloadStillNeeded) {
			super();
			this.force = force;
			this.stillNeeded = downloadStillNeeded;
		}
	}

	public interface UidSource {
		Set<String> getUids();
	}
}
