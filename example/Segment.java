/*
 * Runs the library lifecycle in the order it needs: load dictionary and config, open a
 * minimal-mode handle, segment the joined arguments, read results by index, then close the handle
 * before uninitialising.
 */
import static dormelin.segment.HLDef.*;
import static dormelin.segment.HLSwknl.*;

/** Segments the text given on the command line, with keywords, uuid and offsets, and prints them. */
public class Segment {
	public static void main(String[] args) {
		HLInitSeg("/usr/lib/python3/dist-packages/jieba/dict.txt", "stubs/HLSwknl.ini");
		long handle = HLCreateSegHandle(SEGMENT_RESULT_MIN_MODE, false);
		HLSegment(handle, String.join(" ", args), HL_CAL_OPT_KEYWORD | HL_CAL_OPT_UUID | HL_CAL_OPT_POS);
		for (int i = 0; i < HLGetResultCnt(handle); i++) {
			// Nature codes print as eight hex digits; offsets are filled only because the position
			// option was passed.
			System.out.printf("%s\t%08x\t%d%n", HLGetWordAt(handle, i), HLGetWordPosAt(handle, i), HLGetAtFileOffset(handle, i));
		}
		for (int i = 0; i < HLGetKeyWordCnt(handle); i++) {
			System.out.printf("keyword %s\t%.4f%n", HLGetKeyWordAt(handle, i), HLGetKeyWordWeightAt(handle, i));
		}
		System.out.println("uuid " + HLGetFileUUID(handle));
		HLCloseSegHandle(handle);
		HLUnInitSeg();
	}
}
