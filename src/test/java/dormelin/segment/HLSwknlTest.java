/*
 * Checks the segmenter through its static API, with each test starting from a freshly initialised
 * library and a normal-mode handle. Tests segment text and read back words, nature codes, offsets,
 * keywords and uuid by index. Option flags decide which extras get computed. Initialisation,
 * handles and user dictionaries each follow an open, use, close order, and the tests check that
 * this order is enforced.
 */
package dormelin.segment;

import static dormelin.segment.HLDef.*;
import static dormelin.segment.HLSwknl.*;
import static org.junit.Assert.*;

import java.util.*;
import org.junit.*;

public class HLSwknlTest {
	static final String DICT = "/usr/lib/python3/dist-packages/jieba/dict.txt", INI = "stubs/HLSwknl.ini";
	static final String TEXT = "我爱北京天安门", NATION = "中华人民共和国", MADE_UP = "桦桔樨苴";
	long handle;
	/**
	 * Refilled on every segment call with each word's nature code, in the same order as the
	 * returned words.
	 */
	List<Integer> natures = new ArrayList<>();

	@Before
	public void setUp() {
		assertTrue(HLInitSeg(DICT, INI));
		handle = HLCreateSegHandle(NORMAL_MODE, false);
	}

	@After
	public void tearDown() {
		// Runs after every test, even ones that already uninitialised, so each setUp initialises
		// again.
		HLUnInitSeg();
	}

	/**
	 * Fails the test unless segmentation succeeds, then copies words and natures by index up to
	 * the handle's result count.
	 */
	List<String> segment(long handle, String text, int option) {
		assertTrue(HLSegment(handle, text, option));
		List<String> words = new ArrayList<>();
		natures.clear();
		for (int i = 0; i < HLGetResultCnt(handle); i++) {
			words.add(HLGetWordAt(handle, i));
			natures.add(HLGetWordPosAt(handle, i));
		}
		return words;
	}

	@Test
	public void initNeedsBothFilesAndUnInitStopsSegmenting() {
		assertFalse(HLInitSeg("missing.txt", INI));
		assertFalse(HLInitSeg(DICT, "missing.ini"));
		HLUnInitSeg();
		// After uninit, even a newly created handle cannot segment.
		assertFalse(HLSegment(HLCreateSegHandle(NORMAL_MODE, false), TEXT, 0));
	}

	@Test
	public void wordsWithTheNatureOfTheirTagUntilTheHandleCloses() {
		assertEquals(Arrays.asList("北京", "发展", "，", "hello", "樨"), segment(handle, "北京发展，hello樨", 0));
		assertEquals(Arrays.asList(NATURE_A_NS, NATURE_D_V, NATURE_D_W, NATURE_A_NX, NATURE_D_X), natures);
		HLCloseSegHandle(handle);
		assertFalse(HLSegment(handle, TEXT, 0));
	}

	@Test
	public void offsetsOnlyWithThePosOption() {
		segment(handle, TEXT, HL_CAL_OPT_POS);
		assertEquals(4, HLGetAtFileOffset(handle, 3));
		segment(handle, TEXT, 0);
		// Without the position option, the same index yields -1, so offsets from an earlier call
		// do not carry over.
		assertEquals(-1, HLGetAtFileOffset(handle, 3));
	}

	@Test
	public void keywordsHighestWeightFirstOnlyWithTheKeywordOption() {
		segment(handle, TEXT, HL_CAL_OPT_KEYWORD);
		assertEquals(2, HLGetKeyWordCnt(handle));
		assertEquals("天安门", HLGetKeyWordAt(handle, 0));
		assertTrue(HLGetKeyWordWeightAt(handle, 0) > HLGetKeyWordWeightAt(handle, 1));
		segment(handle, TEXT, 0);
		// Keyword results are reset by each call made without the keyword option.
		assertEquals(0, HLGetKeyWordCnt(handle));
	}

	@Test
	public void uuidFromTheTextOnlyWithTheUuidOption() {
		segment(handle, TEXT, HL_CAL_OPT_UUID);
		long uuid = HLGetFileUUID(handle);
		segment(handle, NATION, HL_CAL_OPT_UUID);
		assertNotEquals(uuid, HLGetFileUUID(handle));
		segment(handle, TEXT, HL_CAL_OPT_UUID);
		assertEquals(uuid, HLGetFileUUID(handle));
		segment(handle, TEXT, 0);
		// The uuid depends only on the text: the same text gives the same value, and without the
		// option it reads 0.
		assertEquals(0, HLGetFileUUID(handle));
	}

	@Test
	public void searchGivesTheWordsInsideALongWordBeforeIt() {
		List<String> search = Arrays.asList("中华", "华人", "人民", "共和", "共和国", NATION);
		// Search expansion comes from the handle flag, extended mode, or a per-call option, and
		// each one lists the sub-words before the full word.
		assertEquals(search, segment(HLCreateSegHandle(NORMAL_MODE, true), NATION, 0));
		assertEquals(search, segment(HLCreateSegHandle(SEGMENT_RESULT_EX_MODE, false), NATION, 0));
		assertEquals(search, segment(handle, NATION, HL_CAL_OPT_SEARCH_EX | HL_CAL_OPT_POS));
		assertEquals(2, HLGetAtFileOffset(handle, 2));
		assertEquals(NATURE_D_N, (int) natures.get(2));
		assertEquals(Arrays.asList(NATION), segment(handle, NATION, 0));
	}

	@Test
	public void userDictionaryFileAddsWordsUntilUnloaded() {
		assertFalse(HLLoadUserDict("missing.dict"));
		assertTrue(HLLoadUserDict("src/test/resources/user.dict"));
		assertEquals(Arrays.asList(MADE_UP, "北京"), segment(handle, MADE_UP + "北京", 0));
		// Loading the file also turns 北京's nature into nz; unloading restores single-character
		// splitting and ns.
		assertEquals(NATURE_A_NZ, (int) natures.get(1));
		HLUnloadUserDict();
		assertEquals(5, segment(handle, MADE_UP + "北京", 0).size());
		assertEquals(NATURE_A_NS, (int) natures.get(4));
	}

	@Test
	public void userDictionaryBuiltWordByWord() {
		HLSwknl swknl = new HLSwknl();
		long dict = HLCreateUserDictHandle();
		assertFalse(swknl.HLAddOneUserWord(dict, " "));
		// A handle value that was never created is rejected, as is a blank line above.
		assertFalse(swknl.HLAddOneUserWord(dict + 1000, MADE_UP));
		assertTrue(swknl.HLAddOneUserWord(dict, MADE_UP + " 10 nz"));
		// Added words take effect only after HLMakeUserDict.
		assertNotEquals(1, segment(handle, MADE_UP, 0).size());
		assertTrue(swknl.HLMakeUserDict(dict));
		assertEquals(Arrays.asList(MADE_UP), segment(handle, MADE_UP, 0));
		assertTrue(swknl.HLFreeUserDictHandle(dict));
		assertFalse(swknl.HLFreeUserDictHandle(dict));
	}
}
