/*
 * Singleton front for sticker and sticon data. Each load method builds a SticonResourceRequest or
 * StickerRequest and hands it to one of several TaskCache instances, each tied to an executor and
 * a loader factory. submit returns a ListenableFuture, and execute returns a result that is cast
 * to the expected type. Change listeners are held as weak references under the instance lock and
 * are called from notifyListeners, which reload() triggers. Static helpers scan message text with
 * the sticker regexes to measure it, truncate it, swap stickers for display strings, report a
 * sticon version and look up the StickerInfo for text that holds exactly one sticker.
 */
package unnamed;

import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.model.StickerType;
import jp.quatenex.line.barato.model.StickerItem;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public class StickerManager implements AppStateListener2 {
	public static final Pattern patternStickonOne;
	public static final Pattern patternStickonTwo;
	public static final Pattern patternStickonThree;
	public static final Pattern patternMultiSticon;
	public static final Pattern patternAllStickons;
	public static final Pattern patternStickonOrMulti;
	/**
	 * volatile, so that the double-checked locking in getInstance publishes a fully built
	 * instance.
	 */
	private static volatile StickerManager instance;
	private final Executor mainExecutor = ThreadPoolManager.newLimitedExecutorCompat(3);
	private final Executor ioExecutor = ThreadPoolManager.newLimitedExecutorCompat(4);
	private final Executor lightExecutor = ThreadPoolManager.newLimitedExecutorCompat(2);
	/**
	 * Each TaskCache pairs one executor with a factory; zip, meta-JSON and status requests share
	 * mainExecutor, and package queries use lightExecutor.
	 */
	private final TaskCache tabOnImageRequests = new TaskCache(this.ioExecutor, ThemeDownloadTask.factory);
	private final TaskCache zipRequests = new TaskCache(this.mainExecutor, ThemeDownloadTask.factory);
	private final TaskCache metaJsonRequests = new TaskCache(this.mainExecutor, ThemeDownloadTask.factory);
	private final TaskCache statusRequests = new TaskCache(this.mainExecutor, StatusLoader.INSTANCE);
	private final TaskCache packageRequests = new TaskCache(this.lightExecutor, PackageLoader.INSTANCE);
	private final RequestQueue requestDispatcher = new RequestQueue();
	/**
	 * This must stay above stickerRequests, because field initializers run in text order; declared
	 * below it, this.syncExecutor would still be null when stickerRequests is built.
	 */
	private final Executor syncExecutor = ThreadPoolManager.newLimitedExecutorCompat(3);
	private final TaskCache stickerRequests = new TaskCache(this.syncExecutor, ThemeDownloadTask.factory);
	private final TaskCache zipVariantRequests = new TaskCache(this.mainExecutor, UnzipTask.FACTORY);
	private final TaskCache metaPairRequests = new TaskCache(this.mainExecutor, MetaPairLoader.INSTANCE);
	private final TaskCache zipRawRequests = new TaskCache(this.mainExecutor, ThemeDownloadTask.factory);
	/**
	 * Holds WeakReferences to StickerChangeListener; every access here is guarded by this.
	 */
	private final List listeners = new ArrayList();

	static {
		// Each single-sticker class matches one surrogate pair, so a single-sticker match is
		// always two chars long.
		patternStickonOne = Pattern.compile("[\\uDBC0\\uDC00-\\uDBC0\\uDC77]");
		patternStickonTwo = Pattern.compile("[\\uDBC0\\uDC78-\\uDBC0\\uDC8B]");
		patternStickonThree = Pattern.compile("[\\uDBC0\\uDC8C-\\uDBC0\\uDCFF]");
		// Multi form: two code points from one range, any text matched lazily as group 3, then a
		// closing code point.
		patternMultiSticon = Pattern.compile("([\\uDBC0\\uDD00-\\uDBFF\\uDFFE])([\\uDBC0\\uDD00-\\uDBFF\\uDFFE])(.*?)\\uDBFF\\uDFFF");
		// This pattern also accepts one more range and four single code points that
		// patternStickonOrMulti lacks, so getStickerVersion and findStickerInfo skip those
		// characters.
		patternAllStickons = Pattern.compile("[\\uDBB8\\uDC00-\\uDBB8\\uDC04]|\\uDBB8\\uDC06|\\uDBB8\\uDC07|\\uDBB8\\uDC2A|\\uDBB9\\uDCF2|" + "[\\uDBC0\\uDC00-\\uDBC0\\uDC77]|" + "[\\uDBC0\\uDC78-\\uDBC0\\uDC8B]|" + "[\\uDBC0\\uDC8C-\\uDBC0\\uDCFF]|" + "([\\uDBC0\\uDD00-\\uDBFF\\uDFFE])([\\uDBC0\\uDD00-\\uDBFF\\uDFFE])(.*?)\\uDBFF\\uDFFF");
		patternStickonOrMulti = Pattern.compile("[\\uDBC0\\uDC00-\\uDBC0\\uDC77]|" + "[\\uDBC0\\uDC78-\\uDBC0\\uDC8B]|" + "[\\uDBC0\\uDC8C-\\uDBC0\\uDCFF]|" + "([\\uDBC0\\uDD00-\\uDBFF\\uDFFE])([\\uDBC0\\uDD00-\\uDBFF\\uDFFE])(.*?)\\uDBFF\\uDFFF");
	}

	private StickerManager() {
		// Registration happens once, on the first getInstance() call.
		EventBus2.register(this);
	}

	public static StickerManager getInstance() {
		if (instance == null) {
			synchronized (StickerManager.class) {
				if (instance == null) {
					instance = new StickerManager();
				}
			}
		}

		return instance;
	}

	public final ListenableFuture loadTabOnImage(int packageId, int version) {
		return this.tabOnImageRequests.submit(new SticonResourceRequest(ResourceFileType.TAB_ON_IMAGE, packageId, version));
	}

	public final ListenableFuture loadZip(int packageId, int version, int metaVersion) {
		SticonResourceRequest request;
		(request = new SticonResourceRequest(ResourceFileType.ZIP, packageId, version)).metaVersion = metaVersion;
		return this.zipRequests.submit(request);
	}

	public final ListenableFuture loadStatusList() {
		return this.statusRequests.submit(new StatusRequest(false));
	}

	public final void startBackgroundSync() {
		ExecutorType group = ExecutorType.BASEACTIVITY;
		// Returns at once; the sync runs as a SyncStickersTask on the shared legacy executor.
		ThreadPoolManager.getSharedExecutorLegacy().execute(new SyncStickersTask(this));
	}

	public final boolean syncStickers(boolean forceUpdate) {
		Boolean result;
		// A null result from the status request counts as false.
		return (result = (Boolean)this.statusRequests.execute(new StatusRequest(forceUpdate))) != null? result.booleanValue() : false;
	}

	public final ListenableFuture loadPackageByPkgId(long pkgId) {
		StickerRequest req = new StickerRequest(StickerRequestType.GET_A_STICON_PACKAGE_BY_STICKER_PKGID);
		req.stickerPkgId = pkgId;
		return this.packageRequests.submit(req);
	}

	public final ListenableFuture loadSticon(int packageId, int stickonIdx) {
		StickerRequest req = new StickerRequest(StickerRequestType.GET_A_STION);
		req.packageId = packageId;
		req.stickerIndex = stickonIdx;
		return this.packageRequests.submit(req);
	}

	public final ListenableFuture loadAllPackages() {
		return this.packageRequests.submit(new StickerRequest(StickerRequestType.GET_ALL_PACKAGES));
	}

	public final ListenableFuture loadAvailableStickons(int packageId) {
		StickerRequest req = new StickerRequest(StickerRequestType.GET_AVAILABLE_STICONS);
		req.packageId = packageId;
		return this.packageRequests.submit(req);
	}

	public final ListenableFuture notifyConfirmedNewFlag(int packageId, int flag) {
		StickerRequest req = new StickerRequest(StickerRequestType.NOTIFY_CONFIRMED_NEW_FLAG);
		req.packageId = packageId;
		req.newFlag = flag;
		return this.packageRequests.submit(req);
	}

	public final ListenableFuture getShowNewBadgeToEsktab() {
		return this.packageRequests.submit(new StickerRequest(StickerRequestType.GET_SHOW_NEW_BADGE_TO_ESKTAB));
	}

	public final ListenableFuture setShowNewBadgeToEsktab() {
		StickerRequest request;
		(request = new StickerRequest(StickerRequestType.SET_SHOW_NEW_BADGE_TO_ESKTAB)).showNewBadge = false;
		return this.packageRequests.submit(request);
	}

	public final void prefetchMetaJson() {
		SticonResourceRequest request = new SticonResourceRequest(ResourceFileType.META_JSON, 1, 2);
		request.metaVersion = 1;
		// execute is called only for its effect; its result is discarded.
		this.metaJsonRequests.execute(request);
	}

	public static boolean isValidPackageId(long packageId) {
		// True for 5 and for 2000000 to 2999999 inclusive; e.g. 2500000 gives true and 3000000
		// gives false.
		return 5L == packageId || 2000000L <= packageId && packageId <= 2999999L;
	}

	public static List getEmoticonFaces() {
		// Arrays.asList gives a fixed-size view of the shared static array: add or remove throws
		// UnsupportedOperationException, and set writes into emoticonFaces for every caller.
		return Arrays.asList(emoticonFaces);
	}

	public final RequestQueue getRequestDispatcher() {
		return this.requestDispatcher;
	}

	public final StickerResult getPackageByPkgId(long pkgId) {
		StickerRequest req = new StickerRequest(StickerRequestType.GET_A_STICON_PACKAGE_BY_STICKER_PKGID);
		req.stickerPkgId = pkgId;
		return (StickerResult)this.packageRequests.execute(req);
	}

	public final ListenableFuture loadStickerAsync(SticonResourceRequest request) {
		return this.stickerRequests.submit(request);
	}

	public final StickerResult sendRequestSync(StickerRequest request) {
		return (StickerResult)this.packageRequests.execute(request);
	}

	public final ListenableFuture loadZipVariant(int packageId, int packageVersion, int metaVersion) {
		SticonResourceRequest request = new SticonResourceRequest(ResourceFileType.ZIP, packageId, packageVersion);
		request.metaVersion = metaVersion;
		return this.zipVariantRequests.submit(request);
	}

	public final Pair getMetaJsonPair(int packageId, int packageVersion, int metaVersion) {
		SticonResourceRequest request = new SticonResourceRequest(ResourceFileType.META_JSON, packageId, packageVersion);
		request.metaVersion = metaVersion;
		return (Pair)this.metaPairRequests.execute(request);
	}

	public final ListenableFuture loadZipRaw(int packageId, int packageVersion) {
		SticonResourceRequest request = new SticonResourceRequest(ResourceFileType.ZIP, packageId, packageVersion);
		// Unlike loadZip and loadZipVariant, this method does not set metaVersion.
		return this.zipRawRequests.submit(request);
	}

	public final ListenableFuture loadMetaJsonVariant(int packageId, int packageVersion, int metaVersion) {
		SticonResourceRequest request = new SticonResourceRequest(ResourceFileType.META_JSON, packageId, packageVersion);
		request.metaVersion = metaVersion;
		return this.metaJsonRequests.submit(request);
	}

	public final void addListener(StickerChangeListener changeListener) {
		synchronized (this) {
			// The scan drops cleared references and stops at the first reference to the same
			// object, so a listener is stored once; dead references after that match are not
			// removed on this pass.
			Iterator iter = this.listeners.iterator();
			boolean shouldAdd;

			while (true) {
				if (!iter.hasNext()) {
					shouldAdd = true;
					break;
				}

				StickerChangeListener listener = (StickerChangeListener) ((WeakReference) iter.next()).get();
				if (listener == null) {
					// drop references whose listener has been collected
					iter.remove();
					continue;
				}

				if (listener == changeListener) {
					shouldAdd = false;
					break;
				}
			}

			if (shouldAdd) {
				this.listeners.add(new WeakReference(changeListener));
			}
		}
	}

	public final void removeListener(StickerChangeListener changeListener) {
		synchronized (this) {
			Iterator iter = this.listeners.iterator();

			while (iter.hasNext()) {
				// This is the same scan as in addListener: it drops dead references up to the
				// match and removes only the matching entry.
				StickerChangeListener listener = (StickerChangeListener) ((WeakReference) iter.next()).get();
				if (listener == null) {
					iter.remove();
					continue;
				}

				if (listener == changeListener) {
					iter.remove();
					break;
				}
			}
		}
	}

	/**
	 * Sticker data changed: the registered listeners hear of it.
	 */
	@Override
	public final void reload() {
		notifyListeners();
	}

	public final void notifyListeners() {
		// The size is read without the lock as a quick exit; the copy itself is made under the
		// lock.
		if (this.listeners.size() > 0) {
			List tempList = new ArrayList();

			synchronized (this) {
				Iterator iter = this.listeners.iterator();

				while (iter.hasNext()) {
					StickerChangeListener listener = (StickerChangeListener) ((WeakReference) iter.next()).get();
					if (listener == null) {
						iter.remove();
						continue;
					}

					tempList.add(listener);
				}
			}

			// listeners are called outside the lock
			for (StickerChangeListener listener : (List<StickerChangeListener>) tempList) {
				// Each call's Throwable is swallowed, so one failing listener does not stop the
				// others.
				try {
					listener.onStickerChanged();
				} catch (Throwable e) {
				}
			}
		}
	}

	public final static int getDisplayLength(String text) {
		int length = 0;
		
		// When StringUtils.isEmpty is true, the length stays 0.
		if (!StringUtils.isEmpty(text)) {
			if (!containsSticker(text)) {
				length = text.length();
			} else {
				// every sticker counts as two characters
				StringBuilder sb = new StringBuilder();

				for (int idx = 0; idx < 2; idx++) {
					sb.append(" ");
				}

				// Example: "hi" followed by one single sticker (two chars) becomes "hi" plus two
				// spaces, which is 4; a whole multi sticker also becomes 2, however long its text.
				text = patternAllStickons.matcher(text).replaceAll(sb.toString());
				length = text.length();
			}
		}

		return length;
	}

	public final static String truncate(String text, int length) {
		// A unit of 1 means each sticker takes one position.
		return truncateToLength(text, length, 1);
	}
	
	/**
	 * Builds a prefix in which each plain char counts 1 and each sticker match counts unit,
	 * stopping at length; text for which StringUtils.isEmpty is true comes back unchanged.
	 */
	public final static String truncateToLength(String text, int length, int unit) {
		if (!StringUtils.isEmpty(text)) {
			StringBuilder sb = new StringBuilder();
			int pos = 0;
			int lastPos = 0;
			Matcher m = patternAllStickons.matcher(text);

			while (m.find()) {
				MatchResult mr = m.toMatchResult();
				int startIndex = mr.start();
				int endIndex = mr.end();

				if (lastPos < startIndex) {
					String temp = text.substring(lastPos, startIndex);
					int tempSiz = temp.length();
					int remain = Math.max(length - pos, 0);

					if (remain > 0) {
						// Plain text before the match is cut to the room that is left.
						temp = temp.substring(0, Math.min(tempSiz, remain));
						sb.append(temp);
						pos += temp.length();
					}

					if (pos >= length) {
						break;
					}
				}

				pos += unit;

				// A sticker is appended only if its unit keeps pos below length, so a sticker is
				// never split.
				if (pos >= length) {
					break;
				}

				sb.append(mr.group());
				lastPos = endIndex;
			}

			// Example with length 5, unit 1 and "abc"+S+"de": "abc" brings pos to 3, S brings it
			// to 4 and is kept, the tail adds "d", and the result is "abcSd"; with length 4, pos
			// reaches 4 at S, so S is left out and the result is "abc".
			if ((pos < length) && (lastPos < text.length())) {
				String temp = text.substring(lastPos, text.length());
				int tempSiz = temp.length();
				int remain = length - pos;

				if (remain > 0) {
					temp = temp.substring(0, Math.min(tempSiz, remain));
					sb.append(temp);
					pos += temp.length();
				}
			}

			return sb.toString();
		} else {
			return text;
		}
	}

	public final static String replaceStickerTags(String text) {
		if (!StringUtils.isEmpty(text)) {
			StringBuilder sb = new StringBuilder(text);
			// offset is how far the builder has drifted from the original indices, since a display
			// string can differ in length from its match; e.g. a 6-char match replaced by 2 chars
			// makes offset -4, so a later match at 10 is replaced at 6.
			int offset = 0;
			Matcher m = patternAllStickons.matcher(text);

			while (m.find()) {
				MatchResult mr = m.toMatchResult();
				StickerItem sticon;
				int startIndex = mr.start();
				int endIndex = mr.end();
				// A two-char match is one code point from a single-sticker range; anything longer
				// is the multi form with groups 1 to 3.
				if (endIndex - startIndex == 2) {
					sticon = StickerItem.fromEmojiCode(Character.codePointAt(mr.group(), 0));
				} else {
					// the first code point holds two bytes, the second the sticon code
					int keyword = Character.codePointAt(mr.group(1), 0);
					// Example: keyword 0x100305 gives (0xFF00 & k) >> 8 = 3 and k & 0xFF = 5; bits
					// above 16 are dropped.
					sticon = StickerItem.createSticon((65280 & keyword) >> 8, keyword & 255, Character.codePointAt(mr.group(2), 0), mr.group(3));
				}
				sb.replace(startIndex + offset, endIndex + offset, sticon.toDisplayString());
				offset = offset + sticon.toDisplayString().length() - (endIndex - startIndex);
			}

			return sb.toString();
		} else {
			return text;
		}
	}

	public final static boolean containsSticker(String text) {
		// Counts any patternAllStickons match, including the extra code points that the version
		// patterns skip.
		Matcher m = patternAllStickons.matcher(text);
		return m.find();
	}

	public final static SticonVersion getStickerVersion(String text) {
		// The checks run from highest to lowest, so mixed text reports the highest version, e.g.
		// V4 if a multi sticker appears anywhere; the result is null when patternStickonOrMulti
		// finds nothing.
		return !patternStickonOrMulti.matcher(text).find()?null:(patternMultiSticon.matcher(text).find()?SticonVersion.V4:(patternStickonThree.matcher(text).find()?SticonVersion.V3:(patternStickonTwo.matcher(text).find()?SticonVersion.V2:SticonVersion.V1)));
	}
	
	public final static StickerInfo findStickerInfo(String text) {
		StickerItem sticon = null;
		Matcher m = patternStickonOrMulti.matcher(text);
		int count = 0;

		// The loop stops at the second match, because only whether there is more than one matters
		// and only the first match is parsed.
		while (m.find()) {
			++count;
			if (count > 1) {
				break;
			}

			MatchResult mr = m.toMatchResult();
			int startIndex = mr.start();
			int endIndex = mr.end();

			if (endIndex - startIndex == 2) {
				sticon = StickerItem.fromEmojiCode(Character.codePointAt(mr.group(), 0));
			} else {
				int keyword = Character.codePointAt(mr.group(1), 0);
				sticon = StickerItem.createSticon((65280 & keyword) >> 8, keyword & 255, Character.codePointAt(mr.group(2), 0), mr.group(3));
			}
		}

		// -1 never equals a code point count, so zero matches or several matches end with sticon
		// set to null.
		int length = -1;
		
		// the text must consist of exactly one sticker and nothing else
		if (count == 1) {
			StickerType type = sticon.type;
			
			switch (type) {
				case STICON:
					// Expected code point count for text that is one STICON: the keyword's length
					// plus 3; any text around the sticker makes the count differ.
					length = sticon.keyword.length() + 3;
					break;
				case EMOTICON:
					length = 1;
					break;
				default:
					sticon = null;
			}
		}

		// Example: one EMOTICON alone gives a count of 1 and passes; "a" followed by it gives 2
		// and is rejected.
		if (text.codePointCount(0, text.length()) != length) {
			sticon = null;
		}

		if (sticon != null) {
			StickerRequest request;
			(request = new StickerRequest(StickerRequestType.GET_A_STION)).packageId = sticon.first;
			request.stickerIndex = sticon.second;

			try {
				StickerResult result;
				// The sticon's first and second values are resolved by a synchronous package
				// request; a null result or a null metaInfo falls through to null.
				if ((result = (StickerResult)getInstance().packageRequests.execute(request)) != null && result.metaInfo != null) {
					StickerInfo info = StickerCache.getInstance().getStickerInfo(result.metaInfo.stickerId);
					// On a cache miss the package load starts in the background, and this call
					// still returns null.
					if (info == null) {
						int packageId = sticon.first;
						ExecutorType group = ExecutorType.BASEACTIVITY;
						ThreadPoolManager.getSharedExecutorLegacy().execute(new StickerPackageLoadTask(packageId));
					}

					return info;
				}
			} catch (Exception e) {
			}
		}

		return null;
	}

	/**
	 * Shared static array behind getEmoticonFaces; its order is the order that list shows.
	 */
	private final static String[] emoticonFaces = {"p(^-^q)", "(\u00b4\u25bd\uff40)", "(\uffe3\u30fc\uffe3)",
			"(\u2312\u2229\u2312)", "(\u3000^\u03c9^)", "\u03c8(\uff40\u2207\u00b4)\u03c8", "(\uff3ev\uff3e)",
			"(*^-^*)", "(*^o^*)", "(-^\u3007^-)", "(*\u2267\u2207\u2266*)", "(///\u25bd///)",
			"\u30fe(*\u00b4\u2200\uff40*)\uff89", "(`o\u00b4)", "(\uff40\u0410\u00b4)", "(\uff65A\uff65) ",
			"(*\uff40\uff3e\u00b4)=3", "(* - -)", "( #\uff40\u0414\u00b4)", "(\uff40\u03b5\u00b4)",
			"( *\uff40\u03c9\u00b4)", "(o\uff40\u0437\u2019*)", "\u3010o\u00b4\uff9f\u25a1\uff9f`o\u3011",
			"(`\u76bf\u00b4)", "\u30fd(\uff40\u0414\u00b4)\uff89", "(#\uff9f\u0414\uff9f)",
			"\uff08#\uff3e\u03c9\uff3e\uff09", "\u03c3(o\u0434olll) ", "\u03c3(o'\u03c9'o) ", "\u03a3(=\u03c9= ;)",
			"\u03a3(\u00b4\u0434\uff40;)", "(^-^; ", "(-o-;)", "(::^\u03c9^::)", "(\uff1b\u00b4\u0414`A", "(^\u25c7^;)",
			"(\u00b4c_,\uff40lll)", "(>_<)", "(*\u00b4>\u0434<) ", "('A`)", "(T-T)", "(\uff1b_\uff1b)", "(/_T)",
			"(T.T ) ( T.T)", "(\u00b4;\u03c9;`)", " (\u00b4\uff1b\u03c9\uff1b\uff40)", "(P'_`)q", "( . .)",
			"(\u30fb_\u30fb)", "(\u30fb\u3002\u30fb)", "(\u30fb_\u30fb\uff5c", "(\u0451_\u0451)", "d(-_^)", "(^3^) ",
			"(*'A^q)", "(^_^)/", "\u03c6(._.)", "\uff3c(^o^)\uff0f", "(* -_\uff65)oO\u25cb", "(=^\u30a7^=)",
			"u\u30fb\u30a7\u30fbu", "\u25bd\u30fb\uff57\u30fb\u25bd", "\uff08\u30fb\u25c7\u30fb\uff09/~~~",
			"( \u00b4\u0414`)y\u2501\uff65~~", "( ^ ^ )/\u25a0", "\uff3c(^^\uff3c)",
			"\uff08*\u00b4\u0437)(\u03b5\uff40*)", "...\u03c6(\uff65\u03c9\uff65*)\u2606",
			"(\uff9f\u0414\uff9f\u2261\uff9f\u0414\uff9f)", "( \uffe3(\u30a8)\uffe3)", "\uff08 ^_^\uff09_\u65e6~~ ",
			"(=\uff9f\u03c9\uff9f)\uff89"};
}
