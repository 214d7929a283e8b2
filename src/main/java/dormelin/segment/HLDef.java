package dormelin.segment;

public class HLDef {
	//分词调用模式
	public static final int SEGMENT_RESULT_MIN_MODE = 0x0001;         //单文本最小输出分词模式
    public static final int SEGMENT_RESULT_EX_MODE = 0x0004;          //单文本全部输出分词模式
    public static final int NORMAL_MODE = 0x0000;                 //分词不需要词频统计，不需要输出词语在原始文中的位置，分词+关键词提取
    /**
     * KEYWORD_MODE, SEGMENT_RESULT_MIN_MODE and HL_CAL_OPT_KEYWORD all equal 1, so a received
     * value cannot tell them apart.
     */
    public static final int KEYWORD_MODE = 0x0001;   

    //0000 0001 0b : 只分产关键词
    //0000 0010 0b : 可生成uuid
    //0000 0100 0b : 可取得每个词在原文中的位置
    //0000 1000 0b : 关键词优化
    //0001 0000 0b : 搜索模式优化（关键词优化）可使分词结果更完美，欲得到更完美分词结果，建议把此模式打开
    public static final int HL_CAL_OPT_KEYWORD = 1;
    public static final int HL_CAL_OPT_UUID = 2;
    public static final int HL_CAL_OPT_POS = 4;
    public static final int HL_CAL_OPT_SEARCH = 8;
    /**
     * 24 is 8 | 16, the search bit plus 0001 0000, so an & test for HL_CAL_OPT_SEARCH also matches
     * this value. Example: KEYWORD | POS | SEARCH_EX gives 1 + 4 + 24 = 29.
     */
    public static final int HL_CAL_OPT_SEARCH_EX = 24;

    //用户词典首地址定义，暂定为2048，可改为其它大于最大词性数目的数字
    public static final int HL_DICT_USER_FIRST = 2048;
    
    //词性种类定义
    public static final int NATURE_D_A = 0x40000000;			//形容词 a
    /**
     * Each NATURE constant is a distinct single bit, from bit 30 for NATURE_D_A down to bit 1 for
     * NATURE_D_K. Bit 0 and the sign bit stay free, so the constants can be ORed together without
     * overlap.
     */
    public static final int NATURE_D_B = 0x20000000;				//区别词 b
    public static final int NATURE_D_C = 0x10000000;				//连词 c
    public static final int NATURE_D_D = 0x8000000;				//副词 d
    public static final int NATURE_D_E = 0x4000000;				//叹词 e
    public static final int NATURE_D_F = 0x2000000;				//方位词 f
    public static final int NATURE_D_I = 0x1000000;				//成语 i
    public static final int NATURE_D_L = 0x0800000;				//习用语 l
    public static final int NATURE_A_M = 0x0400000;				//数词 m
    public static final int NATURE_D_MQ = 0x0200000;			//数量词 mq
    public static final int NATURE_D_N = 0x0100000;				//名词 n
    public static final int NATURE_D_O = 0x0080000;				//拟声词 o
    public static final int NATURE_D_P = 0x0040000;				//介词 p
    public static final int NATURE_A_Q = 0x0020000;				//量词 q
    public static final int NATURE_D_R = 0x0010000;				//代词 r
    public static final int NATURE_D_S = 0x0008000;				//处所词 s
    public static final int NATURE_D_T = 0x0004000;				//时间词 t
    public static final int NATURE_D_U = 0x0002000;				//助词 u
    public static final int NATURE_D_V = 0x0001000;				//动词 v
    public static final int NATURE_D_W = 0x0000800;				//标点符号 w
    public static final int NATURE_D_X = 0x0000400;				//非语素词 x
    public static final int NATURE_D_Y = 0x0000200;				//语气词 y
    public static final int NATURE_D_Z = 0x0000100;				//状态词 z
    public static final int NATURE_A_NR = 0x0000080;			//人名
    public static final int NATURE_A_NS = 0x0000040;			//地名
    public static final int NATURE_A_NT = 0x0000020;			//机构团体
    public static final int NATURE_A_NX = 0x0000010;			//英文字符
    public static final int NATURE_A_NZ = 0x0000008;			//其他专用名词
    public static final int NATURE_D_H = 0x0000004;				//前
    public static final int NATURE_D_K = 0x0000002;				//后
}
