package dormelin.segment;

/**
 * HLAddOneUserWord, HLMakeUserDict and HLFreeUserDictHandle are instance methods, so they are
 * called on an HLSwknl object. The rest are static. Handles are plain long values, and each one
 * from a Create call is released by its matching Close or Free call.
 */
public class HLSwknl {
	static{
	      // Runs once, when the class is first initialized. If the library is not on
	      // java.library.path, UnsatisfiedLinkError is thrown and the class stays unusable. The
	      // name maps per platform, such as HLSwknl_JAVA.dll or libHLSwknl_JAVA.so.
	      System.loadLibrary("HLSwknl_JAVA");
	}
	//加载配置文件，初始化分词函数执行环境，加载分词及关键词提取需要的词库
	public static native boolean HLInitSeg(String filename, String szIniFileName);
	
	//卸载加载的所有词库，收回系统资源。
	public static native void HLUnInitSeg();
	
	//创建分词函数需要的句柄。
	//int _dwResultMode         分词输出模式
	//bool _bSearch       是否支持搜索模式,true:支持搜索模式
	public static native long HLCreateSegHandle(int _dwResultMode, boolean _bSearch);
	//释放HLCreateSegHandle创建的分词句柄。
	public static native void HLCloseSegHandle(long hHandle);	
	
	//对字符串进行分词操作
	//HLSegHandle  hHandle      HLCreateSegHandle取得的分词函数句柄
	//char*        pszSrc       原始待分词字符串
	//HL_CAL_OPT   dwFileOption 是否需要关键词提取开关量。
	//返回值为bool，如果分词成功返回true,失败返回false。
	public static native boolean HLSegment(long hHandle, String pszSrc, int dwFileOption);
	
	//获取分词结果数
	//HLSegHandle hHandle HLCreateSegHandle取得的分词函数句柄
	//返回值为分词结果数目
	public static native int HLGetResultCnt(long hHandle);

	//获取分词结果。
	//HLSegHandle hHandle HLCreateSegHandle取得的分词函数句柄
	//int         nPos    分词结果的位置
	//HLGetWordAt返回值是分词结果的字符串(词语)
	//HLGetWordPosAt返回值是对应分词的词性
	public static native String HLGetWordAt(long hHandle, int nPos);
	public static native int HLGetWordPosAt(long hHandle, int nPos);
	
	//获取分词结果。
	//HLSegHandle hHandle HLCreateSegHandle取得的分词函数句柄
	//int         nPos    分词结果的位置
	//返回值是词语在原文中的起始位置
	public static native int HLGetAtFileOffset(long hHandle, int nPos);
	
	//加载用户字典,添加用户词到字典中。
	//char* pszFileName   用户词表文件名
	public static native boolean HLLoadUserDict(String pszFileName);
	
	//释放已经加载的用户词典
	public static native void HLUnloadUserDict();
	
	//获取关键词的数目
	//HLSegHandle hHandle HLCreateSegHandle取得的分词函数句柄
	public static native int HLGetKeyWordCnt(long hHandle);
	
	//获取分词的关键字字符串
	//HLSegHandle hHandle HLCreateSegHandle取得的分词函数句柄
	//int         nPos    关间词语的位置
	//返回值是关键词语的字符串
	public static native String HLGetKeyWordAt(long hHandle, int nPos);
	
	//获取分词的权重值
	//HLSegHandle hHandle HLCreateSegHandle取得的分词函数句柄
	//int         nPos    关间词语的位置
	//返回值是关键词语的权重值
	public static native float HLGetKeyWordWeightAt(long hHandle, int nPos);
	
	//获取文本的uuid序列号
	public static native long HLGetFileUUID(long hHandle);
	
 	// 创建用户词典句柄
 	public static native long HLCreateUserDictHandle();
 
 	//向用户词典中添加一个词
 	public native boolean HLAddOneUserWord( long hUserDictHandle, String pszWord);
 
 	// 生存用户词典
 	public native boolean HLMakeUserDict(long hUserDictHandle);
 
 	// 回收用户词典句柄
 	public native boolean HLFreeUserDictHandle( long hUserDictHandle);	
}
