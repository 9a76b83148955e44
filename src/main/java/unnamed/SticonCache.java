/*
 * Shared in-memory cache of sticon data that answers lookups after a background load. The
 * constructor registers with EventBus2 and queues a CacheLoader, which builds the fixed
 * code-to-resource-id map, reads per-code info rows and per-code path rows from the main database,
 * and then counts down the loaded latch. Each getter first calls awaitLoaded, which waits at most
 * 200 ms on that latch. It then reads the arrays and returns a default when the entry is absent or
 * an exception is caught. reload queues another CacheLoader, which replaces whichever arrays it
 * reads successfully.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.util.ThreadPoolManager;

public class SticonCache implements AppStateListener2 {
	/**
	 * Runs every CacheLoader this instance queues, both at construction and on reload.
	 */
	private final Executor executor;
	/**
	 * Declared volatile so that the double-checked locking in getInstance hands other threads a
	 * fully constructed instance.
	 */
	private static volatile SticonCache instance;
	/**
	 * Maps a sticon code to its ResourceInfo. It is null until readInfos first succeeds, and each
	 * successful load replaces the whole array.
	 */
	SparseArray infos = null;
	/**
	 * Maps a sticon code to its path String, taken only from rows picked by the AVAILABLE
	 * selection bound to "1". It is null until readPaths first succeeds.
	 */
	SparseArray paths = null;
	/**
	 * Fixed map from sticon code to resource id. It is built only while still null, so later loads
	 * reuse the first map.
	 */
	SparseIntArray resourceIds = null;

	/**
	 * Counted down by the first CacheLoader run, which then sets it to null. From then on readers
	 * don't wait, including while later reloads are running.
	 */
	CountDownLatch loaded = new CountDownLatch(1);

	/**
	 * Each call registers this object with EventBus2 and queues a load at once, so the first load
	 * starts as soon as the cache exists.
	 */
	@Deprecated
	public SticonCache() {
		this.executor = ThreadPoolManager.newLimitedExecutorCompat(3);
		EventBus2.register(this);
		startLoad();
	}

	/**
	 * Creates the shared instance on first use. The second null check, inside the lock, stops two
	 * threads that both saw null from building two caches, each with its own executor and
	 * registration.
	 */
	public static SticonCache getInstance() {
		if (instance == null) {
			synchronized (SticonCache.class) {
				if (instance == null) {
					instance = new SticonCache();
				}
			}
		}
		return instance;
	}

	/**
	 * Queues the load and returns without blocking; readers that arrive before it finishes depend
	 * on awaitLoaded.
	 */
	private final void startLoad() {
		this.executor.execute(new CacheLoader(this));
	}

	/**
	 * Returns the resource id for code from the fixed map. It returns -1 when the map lacks the
	 * code, when the kind filter rejects the call, or when an exception is caught.
	 */
	public final int getResourceId(int kind, int subKind, int code) {
		int result = -1;
		// A lookup happens only when kind <= 0, or when kind == 1 and subKind == 2. For example
		// (0, 5, c) and (1, 2, c) look up c, while (1, 1, c) and (2, 2, c) return -1 without
		// waiting on the latch.
		if ((kind <= 0) || ((kind == 1) && (subKind == 2))) {
			try {
				awaitLoaded();
				// If the wait runs out before the loader has assigned resourceIds, this throws
				// NullPointerException and the catch leaves the result at -1.
				result = this.resourceIds.get(code, -1);
			} catch (Throwable ignored) {
			}
		}
		return result;
	}

	/**
	 * True only when infos holds an entry for code. It is false when the code is absent, when
	 * infos is still null, or when the wait is interrupted.
	 */
	public final boolean contains(int code) {
		boolean found = false;
		try {
			awaitLoaded();
			// indexOfKey tells a missing key from a stored value, so a code is counted even if its
			// stored entry is null.
			if (this.infos.indexOfKey(code) >= 0) {
				found = true;
			}
		} catch (Throwable ignored) {
		}
		return found;
	}

	/**
	 * True when the entry exists and its frameCount is above zero; a frameCount of 0 or -1 counts
	 * as none.
	 */
	public final boolean hasCount(int code) {
		boolean hasCount = false;
		try {
			awaitLoaded();
			ResourceInfo info = (ResourceInfo) this.infos.get(code);
			if (info != null) {
				hasCount = info.frameCount > 0;
			}
		} catch (Throwable ignored) {
		}
		return hasCount;
	}

	/**
	 * Returns frameCount when it is positive and 1 otherwise, so the result is at least 1. For
	 * example a row with frameCount 12 gives 12, and a missing code or a frameCount of -1 gives 1.
	 */
	public final int getCount(int code) {
		try {
			awaitLoaded();
			ResourceInfo info = (ResourceInfo) this.infos.get(code);
			if ((info != null) && (info.frameCount > 0)) {
				return info.frameCount;
			}
		} catch (Throwable ignored) {
		}
		return 1;
	}

	/**
	 * Returns the entry's version field when it is positive and 1 otherwise; this getter reads
	 * version, not frameCount.
	 */
	public final int getSize(int code) {
		try {
			awaitLoaded();
			ResourceInfo info = (ResourceInfo) this.infos.get(code);
			if ((info != null) && (info.version > 0)) {
				return info.version;
			}
		} catch (Throwable ignored) {
		}
		return 1;
	}

	/**
	 * Returns the stored path, or the empty string when the code has no path row, when paths isn't
	 * loaded yet, or when an exception is caught. It never returns null.
	 */
	public final String getPath(int code) {
		try {
			awaitLoaded();
			String path = (String) this.paths.get(code);
			if (path != null) {
				return path;
			}
		} catch (Throwable ignored) {
		}
		return "";
	}

	// Waits at most 200 ms for the background load to finish.
	private final void awaitLoaded()
			throws InterruptedException {
		// Reading the field once into a local means that a loader setting it to null after the
		// check can't break the await. A timeout is ignored, so callers go on with whatever has
		// been loaded so far.
		CountDownLatch latch = this.loaded;
		if (latch != null) {
			latch.await(200L, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Starts a fresh load. Once the first load has finished, loaded is null, so readers don't wait
	 * and keep seeing the previous arrays until the loader assigns the new ones.
	 */
	@Override
	public final void reload() {
		startLoad();
	}

	/**
	 * Reads every row from EventBus2.queryResources into a SparseArray keyed by the CODE column.
	 * An empty cursor gives an empty array, and rows sharing a code overwrite each other so the
	 * last one wins. Any exception propagates to CacheLoader, which keeps the old infos.
	 */
	static SparseArray readInfos(SQLiteDatabase database) {
		SparseArray infoArray = new SparseArray();
		Cursor cursor = null;
		try {
			cursor = EventBus2.queryResources(database);
			if (cursor.moveToFirst()) {
				do {
					int code = SticonInfoSchema.CODE.readInt(cursor, -1);

					// A new ResourceInfo is made for each row, so entries never share one object.
					ResourceInfo info = new ResourceInfo();
					info.packageId = SticonInfoSchema.PACKAGE_ID.readInt(cursor, -1);
					info.frameCount = SticonInfoSchema.FRAME_COUNT.readInt(cursor, -1);
					info.version = SticonInfoSchema.VERSION.readInt(cursor, -1);
					info.type = SticonInfoSchema.TYPE.readInt(cursor, -1);
					infoArray.put(code, info);
				} while (cursor.moveToNext());
			}
			return infoArray;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Builds the code-to-path array from the path table. It returns an empty array when no rows
	 * are selected, keeps the last row for a repeated code, and closes the cursor even if reading
	 * fails.
	 */
	static SparseArray readPaths(SQLiteDatabase database) {
		SparseArray pathArray = new SparseArray();
		Cursor cursor = null;
		try {
			// Only rows picked by the AVAILABLE selection bound to "1" are read, so codes outside
			// that selection make getPath return "".
			cursor = SticonPathSchema.TABLE.query(database).whereClause(SticonPathSchema.AVAILABLE.getSelection(), new String[]{"1"}).query();
			if (cursor.moveToFirst()) {
				do {
					pathArray.put(SticonPathSchema.CODE.readInt(cursor, -1), SticonPathSchema.PATH.readString(cursor));
				} while (cursor.moveToNext());
			}
			return pathArray;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Builds the fixed code-to-resource-id table without touching the database; CacheLoader calls
	 * it only while resourceIds is null. Keys are matched exactly by getResourceId, so every
	 * edited pair must keep both numbers exact.
	 */
	static SparseIntArray buildResourceIdMap() {
		SparseIntArray sparseIntArray = new SparseIntArray();
		sparseIntArray.put(1048833, 2130839743);
		sparseIntArray.put(1048834, 2130839744);
		sparseIntArray.put(1048835, 2130839745);
		sparseIntArray.put(1048836, 2130839746);
		sparseIntArray.put(1048837, 2130839747);
		sparseIntArray.put(1048838, 2130839748);
		sparseIntArray.put(1048839, 2130839749);
		sparseIntArray.put(1048840, 2130839750);
		sparseIntArray.put(1048841, 2130839751);
		sparseIntArray.put(1048842, 2130839752);
		sparseIntArray.put(1048843, 2130839753);
		sparseIntArray.put(1048844, 2130839754);
		sparseIntArray.put(1048845, 2130839755);
		sparseIntArray.put(1048846, 2130839756);
		sparseIntArray.put(1048847, 2130839757);
		sparseIntArray.put(1048848, 2130839758);
		sparseIntArray.put(1048849, 2130839759);
		sparseIntArray.put(1048850, 2130839760);
		sparseIntArray.put(1048851, 2130839761);
		sparseIntArray.put(1048852, 2130839762);
		sparseIntArray.put(1048853, 2130839763);
		sparseIntArray.put(1048854, 2130839764);
		sparseIntArray.put(1048855, 2130839765);
		sparseIntArray.put(1048856, 2130839766);
		sparseIntArray.put(1048857, 2130839767);
		sparseIntArray.put(1048858, 2130839768);
		sparseIntArray.put(1048859, 2130839769);
		sparseIntArray.put(1048860, 2130839770);
		sparseIntArray.put(1048861, 2130839771);
		sparseIntArray.put(1048862, 2130839772);
		sparseIntArray.put(1048863, 2130839773);
		sparseIntArray.put(1048864, 2130839774);
		sparseIntArray.put(1048865, 2130839775);
		sparseIntArray.put(1048866, 2130839776);
		sparseIntArray.put(1048867, 2130839777);
		sparseIntArray.put(1048868, 2130839778);
		sparseIntArray.put(1048869, 2130839779);
		sparseIntArray.put(1048870, 2130839780);
		sparseIntArray.put(1048871, 2130839781);
		sparseIntArray.put(1048872, 2130839782);
		sparseIntArray.put(1048873, 2130839783);
		sparseIntArray.put(1048874, 2130839784);
		sparseIntArray.put(1048875, 2130839785);
		sparseIntArray.put(1048876, 2130839786);
		sparseIntArray.put(1048877, 2130839787);
		sparseIntArray.put(1048878, 2130839788);
		sparseIntArray.put(1048879, 2130839789);
		sparseIntArray.put(1048880, 2130839790);
		sparseIntArray.put(1048881, 2130839791);
		sparseIntArray.put(1048882, 2130839792);
		sparseIntArray.put(1048883, 2130839793);
		sparseIntArray.put(1048884, 2130839794);
		sparseIntArray.put(1048885, 2130839795);
		sparseIntArray.put(1048886, 2130839796);
		sparseIntArray.put(1048887, 2130839797);
		sparseIntArray.put(1048888, 2130839798);
		sparseIntArray.put(1048889, 2130839799);
		sparseIntArray.put(1048890, 2130839800);
		sparseIntArray.put(1048891, 2130839801);
		sparseIntArray.put(1048892, 2130839802);
		sparseIntArray.put(1048893, 2130839803);
		sparseIntArray.put(1048894, 2130839804);
		sparseIntArray.put(1048895, 2130839805);
		sparseIntArray.put(1048896, 2130839806);
		sparseIntArray.put(1048897, 2130839807);
		sparseIntArray.put(1048898, 2130839808);
		sparseIntArray.put(1048899, 2130839809);
		sparseIntArray.put(1048900, 2130839810);
		sparseIntArray.put(1048901, 2130839811);
		sparseIntArray.put(1048902, 2130839812);
		sparseIntArray.put(1048903, 2130839813);
		sparseIntArray.put(1048904, 2130839814);
		sparseIntArray.put(1048905, 2130839815);
		sparseIntArray.put(1048906, 2130839816);
		sparseIntArray.put(1048907, 2130839817);
		sparseIntArray.put(1048908, 2130839818);
		sparseIntArray.put(1048909, 2130839819);
		sparseIntArray.put(1048910, 2130839820);
		sparseIntArray.put(1048911, 2130839821);
		sparseIntArray.put(1048912, 2130839822);
		sparseIntArray.put(1048913, 2130839823);
		sparseIntArray.put(1048914, 2130839824);
		sparseIntArray.put(1048915, 2130839825);
		sparseIntArray.put(1048916, 2130839826);
		sparseIntArray.put(1048917, 2130839827);
		sparseIntArray.put(1048918, 2130839828);
		sparseIntArray.put(1048919, 2130839829);
		sparseIntArray.put(1048920, 2130839830);
		sparseIntArray.put(1048921, 2130839831);
		sparseIntArray.put(1048922, 2130839832);
		sparseIntArray.put(1048923, 2130839833);
		sparseIntArray.put(1048924, 2130839834);
		sparseIntArray.put(1048925, 2130839835);
		sparseIntArray.put(1048926, 2130839836);
		sparseIntArray.put(1048927, 2130839837);
		sparseIntArray.put(1048928, 2130839838);
		sparseIntArray.put(1048929, 2130839839);
		sparseIntArray.put(1048930, 2130839840);
		sparseIntArray.put(1048931, 2130839841);
		sparseIntArray.put(1048932, 2130839842);
		sparseIntArray.put(1048933, 2130839843);
		sparseIntArray.put(1048934, 2130839844);
		sparseIntArray.put(1048935, 2130839845);
		sparseIntArray.put(1048936, 2130839846);
		sparseIntArray.put(1048937, 2130839847);
		sparseIntArray.put(1048938, 2130839848);
		sparseIntArray.put(1048939, 2130839849);
		sparseIntArray.put(1048940, 2130839850);
		sparseIntArray.put(1048941, 2130839851);
		sparseIntArray.put(1048942, 2130839852);
		sparseIntArray.put(1048943, 2130839853);
		sparseIntArray.put(1048944, 2130839854);
		sparseIntArray.put(1048945, 2130839855);
		sparseIntArray.put(1048946, 2130839856);
		sparseIntArray.put(1048947, 2130839857);
		sparseIntArray.put(1048948, 2130839858);
		sparseIntArray.put(1048949, 2130839859);
		sparseIntArray.put(1048950, 2130839860);
		sparseIntArray.put(1048951, 2130839861);
		sparseIntArray.put(1048952, 2130839862);
		sparseIntArray.put(1048953, 2130839863);
		sparseIntArray.put(1048954, 2130839864);
		sparseIntArray.put(1048955, 2130839865);
		sparseIntArray.put(1048956, 2130839866);
		sparseIntArray.put(1048957, 2130839867);
		sparseIntArray.put(1048958, 2130839868);
		sparseIntArray.put(1048959, 2130839869);
		sparseIntArray.put(1048960, 2130839870);
		sparseIntArray.put(1048961, 2130839871);
		sparseIntArray.put(1048962, 2130839872);
		sparseIntArray.put(1048963, 2130839873);
		sparseIntArray.put(1048964, 2130839874);
		sparseIntArray.put(1048965, 2130839875);
		sparseIntArray.put(1048966, 2130839876);
		sparseIntArray.put(1048967, 2130839877);
		sparseIntArray.put(1048968, 2130839878);
		sparseIntArray.put(1048969, 2130839879);
		sparseIntArray.put(1048970, 2130839880);
		sparseIntArray.put(1048971, 2130839881);
		sparseIntArray.put(1048972, 2130839882);
		sparseIntArray.put(1048973, 2130839883);
		sparseIntArray.put(1048974, 2130839884);
		sparseIntArray.put(1048975, 2130839885);
		sparseIntArray.put(1048976, 2130839886);
		sparseIntArray.put(1048977, 2130839887);
		sparseIntArray.put(1048978, 2130839888);
		sparseIntArray.put(1048979, 2130839889);
		sparseIntArray.put(1048980, 2130839890);
		sparseIntArray.put(1048981, 2130839891);
		sparseIntArray.put(1048982, 2130839892);
		sparseIntArray.put(1048983, 2130839893);
		sparseIntArray.put(1048984, 2130839894);
		sparseIntArray.put(1048985, 2130839895);
		sparseIntArray.put(1048986, 2130839896);
		sparseIntArray.put(1048987, 2130839897);
		sparseIntArray.put(1048988, 2130839898);
		sparseIntArray.put(1048989, 2130839899);
		sparseIntArray.put(1048990, 2130839900);
		sparseIntArray.put(1048991, 2130839901);
		sparseIntArray.put(1048992, 2130839902);
		sparseIntArray.put(1048993, 2130839903);
		sparseIntArray.put(1048994, 2130839904);
		sparseIntArray.put(1048995, 2130839905);
		sparseIntArray.put(1048996, 2130839906);
		sparseIntArray.put(1048997, 2130839907);
		sparseIntArray.put(1048998, 2130839908);
		sparseIntArray.put(1048999, 2130839909);
		sparseIntArray.put(1049000, 2130839910);
		sparseIntArray.put(1049001, 2130839911);
		sparseIntArray.put(1049002, 2130839912);
		sparseIntArray.put(1049003, 2130839913);
		sparseIntArray.put(1049004, 2130839914);
		sparseIntArray.put(1049005, 2130839915);
		sparseIntArray.put(1049006, 2130839916);
		sparseIntArray.put(1049007, 2130839917);
		sparseIntArray.put(1049008, 2130839918);
		sparseIntArray.put(1049009, 2130839919);
		sparseIntArray.put(1049010, 2130839920);
		sparseIntArray.put(1049011, 2130839921);
		sparseIntArray.put(1049012, 2130839922);
		sparseIntArray.put(1049013, 2130839923);
		sparseIntArray.put(1049014, 2130839924);
		sparseIntArray.put(1049015, 2130839925);
		sparseIntArray.put(1049016, 2130839926);
		sparseIntArray.put(1049017, 2130839927);
		sparseIntArray.put(1049018, 2130839928);
		sparseIntArray.put(1049019, 2130839929);
		sparseIntArray.put(1049020, 2130839930);
		sparseIntArray.put(1049021, 2130839931);
		sparseIntArray.put(1049022, 2130839932);
		sparseIntArray.put(1049023, 2130839933);
		sparseIntArray.put(1049024, 2130839934);
		sparseIntArray.put(1049025, 2130839935);
		sparseIntArray.put(1049026, 2130839936);
		sparseIntArray.put(1049027, 2130839937);
		sparseIntArray.put(1049028, 2130839938);
		sparseIntArray.put(1049029, 2130839939);
		sparseIntArray.put(1049030, 2130839940);
		sparseIntArray.put(1049031, 2130839941);
		sparseIntArray.put(1049032, 2130839942);
		sparseIntArray.put(1049033, 2130839943);
		sparseIntArray.put(1049034, 2130839944);
		sparseIntArray.put(1049035, 2130839945);
		sparseIntArray.put(1049036, 2130839946);
		sparseIntArray.put(1049037, 2130839947);
		sparseIntArray.put(1049038, 2130839948);
		sparseIntArray.put(1049039, 2130839949);
		sparseIntArray.put(1049040, 2130839950);
		sparseIntArray.put(1049041, 2130839951);
		sparseIntArray.put(1049042, 2130839952);
		sparseIntArray.put(1049043, 2130839953);
		sparseIntArray.put(1049044, 2130839954);
		sparseIntArray.put(1049045, 2130839955);
		sparseIntArray.put(1049046, 2130839956);
		sparseIntArray.put(1049047, 2130839957);
		sparseIntArray.put(1049048, 2130839958);
		sparseIntArray.put(1049049, 2130839959);
		sparseIntArray.put(1049050, 2130839960);
		sparseIntArray.put(1049051, 2130839961);
		sparseIntArray.put(1049052, 2130839962);
		sparseIntArray.put(1049053, 2130839963);
		sparseIntArray.put(1049054, 2130839964);
		sparseIntArray.put(1049055, 2130839965);
		sparseIntArray.put(1049056, 2130839966);
		sparseIntArray.put(1049057, 2130839967);
		sparseIntArray.put(1049058, 2130839968);
		sparseIntArray.put(1049059, 2130839969);
		sparseIntArray.put(1049060, 2130839970);
		sparseIntArray.put(1049061, 2130839971);
		sparseIntArray.put(1049062, 2130839972);
		sparseIntArray.put(1049063, 2130839973);
		sparseIntArray.put(1049064, 2130839974);
		sparseIntArray.put(1049065, 2130839975);
		sparseIntArray.put(1049066, 2130839976);
		sparseIntArray.put(1049067, 2130839977);
		sparseIntArray.put(1049068, 2130839978);
		sparseIntArray.put(1049069, 2130839979);
		sparseIntArray.put(1049070, 2130839980);
		sparseIntArray.put(1049071, 2130839981);
		sparseIntArray.put(1049072, 2130839982);
		sparseIntArray.put(1049073, 2130839983);
		sparseIntArray.put(1049074, 2130839984);
		sparseIntArray.put(1049075, 2130839985);
		sparseIntArray.put(1049076, 2130839986);
		sparseIntArray.put(1049077, 2130839987);
		sparseIntArray.put(1049078, 2130839988);
		sparseIntArray.put(1049079, 2130839989);
		sparseIntArray.put(1049080, 2130839990);
		sparseIntArray.put(1049081, 2130839991);
		sparseIntArray.put(1049082, 2130839992);
		sparseIntArray.put(1049083, 2130839993);
		sparseIntArray.put(1049084, 2130839994);
		sparseIntArray.put(1049085, 2130839995);
		sparseIntArray.put(1049086, 2130839996);
		sparseIntArray.put(1049087, 2130839997);
		sparseIntArray.put(1049088, 2130839998);
		sparseIntArray.put(1049089, 2130839999);
		sparseIntArray.put(1049090, 2130840000);
		sparseIntArray.put(1049091, 2130840001);
		sparseIntArray.put(1049092, 2130840002);
		sparseIntArray.put(1049093, 2130840003);
		sparseIntArray.put(1049094, 2130840004);
		sparseIntArray.put(1049095, 2130840005);
		sparseIntArray.put(1049096, 2130840006);
		sparseIntArray.put(1049097, 2130840007);
		sparseIntArray.put(1049098, 2130840008);
		sparseIntArray.put(1049099, 2130840009);
		sparseIntArray.put(1049100, 2130840010);
		sparseIntArray.put(1049101, 2130840011);
		sparseIntArray.put(1049102, 2130840012);
		sparseIntArray.put(1049103, 2130840013);
		sparseIntArray.put(1049104, 2130840014);
		sparseIntArray.put(1049105, 2130840015);
		sparseIntArray.put(1049106, 2130840016);
		sparseIntArray.put(1049107, 2130840017);
		sparseIntArray.put(1049108, 2130840018);
		sparseIntArray.put(1049109, 2130840019);
		sparseIntArray.put(1049110, 2130840020);
		sparseIntArray.put(1049111, 2130840021);
		sparseIntArray.put(1049112, 2130840022);
		sparseIntArray.put(1049113, 2130840023);
		sparseIntArray.put(1049114, 2130840024);
		sparseIntArray.put(1049115, 2130840025);
		sparseIntArray.put(1049116, 2130840026);
		sparseIntArray.put(1049117, 2130840027);
		sparseIntArray.put(1049118, 2130840028);
		sparseIntArray.put(1049119, 2130840029);
		sparseIntArray.put(1049120, 2130840030);
		sparseIntArray.put(1049121, 2130840031);
		sparseIntArray.put(1049122, 2130840032);
		sparseIntArray.put(1049123, 2130840033);
		sparseIntArray.put(1049124, 2130840034);
		sparseIntArray.put(1049125, 2130840035);
		sparseIntArray.put(1049126, 2130840036);
		sparseIntArray.put(1049127, 2130840037);
		sparseIntArray.put(1049128, 2130840038);
		sparseIntArray.put(1049129, 2130840039);
		sparseIntArray.put(1049130, 2130840040);
		sparseIntArray.put(1049131, 2130840041);
		sparseIntArray.put(1049132, 2130840042);
		sparseIntArray.put(1049133, 2130840043);
		sparseIntArray.put(1049134, 2130840044);
		sparseIntArray.put(1049135, 2130840045);
		sparseIntArray.put(1049136, 2130840046);
		sparseIntArray.put(1049137, 2130840047);
		sparseIntArray.put(1049138, 2130840048);
		sparseIntArray.put(1049139, 2130840049);
		sparseIntArray.put(1049140, 2130840050);
		sparseIntArray.put(1049141, 2130840051);
		sparseIntArray.put(1049142, 2130840052);
		sparseIntArray.put(1049143, 2130840053);
		sparseIntArray.put(1049144, 2130840054);
		sparseIntArray.put(1049145, 2130840055);
		sparseIntArray.put(1049146, 2130840056);
		sparseIntArray.put(1049147, 2130840057);
		sparseIntArray.put(1049148, 2130840058);
		sparseIntArray.put(1049149, 2130840059);
		sparseIntArray.put(1049150, 2130840060);
		sparseIntArray.put(1049151, 2130840061);
		sparseIntArray.put(1049152, 2130840062);
		sparseIntArray.put(1049153, 2130840063);
		sparseIntArray.put(1049154, 2130840064);
		sparseIntArray.put(1049155, 2130840065);
		sparseIntArray.put(1049156, 2130840066);
		sparseIntArray.put(1049157, 2130840067);
		sparseIntArray.put(1049158, 2130840068);
		sparseIntArray.put(1049159, 2130840069);
		sparseIntArray.put(1049160, 2130840070);
		sparseIntArray.put(1049161, 2130840071);
		sparseIntArray.put(1049162, 2130840072);
		sparseIntArray.put(1049163, 2130840073);
		sparseIntArray.put(1049164, 2130840074);
		sparseIntArray.put(1049165, 2130840075);
		sparseIntArray.put(1049166, 2130840076);
		sparseIntArray.put(1049167, 2130840077);
		sparseIntArray.put(1049168, 2130840078);
		sparseIntArray.put(1049169, 2130840079);
		sparseIntArray.put(1049170, 2130840080);
		sparseIntArray.put(1049171, 2130840081);
		sparseIntArray.put(1049172, 2130840082);
		sparseIntArray.put(1049173, 2130840083);
		sparseIntArray.put(1049174, 2130840084);
		sparseIntArray.put(1049175, 2130840085);
		sparseIntArray.put(1049176, 2130840086);
		sparseIntArray.put(1049177, 2130840087);
		sparseIntArray.put(1049178, 2130840088);
		sparseIntArray.put(1049179, 2130840089);
		sparseIntArray.put(1049180, 2130840090);
		sparseIntArray.put(1049181, 2130840091);
		sparseIntArray.put(1049182, 2130840092);
		// The entries from here on aren't in key order. SparseIntArray keeps its keys sorted
		// itself, so insertion order has no effect on lookups.
		sparseIntArray.put(1040384, 2130838242);
		sparseIntArray.put(1040385, 2130838243);
		sparseIntArray.put(1040386, 2130838244);
		sparseIntArray.put(1040387, 2130838245);
		sparseIntArray.put(1040426, 2130838247);
		sparseIntArray.put(1041650, 2130838246);
		sparseIntArray.put(1040391, 2130838248);
		sparseIntArray.put(1040390, 2130838250);
		sparseIntArray.put(1040388, 2130838249);
		// Returns a new map on each call; CacheLoader stores it in resourceIds.
		return sparseIntArray;
	}
}
