"""Stand-in for the native segmentation library: HLSwknl_JAVA.c hands each native call here, to jieba."""
import configparser, hashlib, itertools, os, types
import jieba, jieba.analyse, jieba.posseg

HL_CAL_OPT_KEYWORD, HL_CAL_OPT_UUID, HL_CAL_OPT_POS, HL_CAL_OPT_SEARCH = 1, 2, 4, 8
SEGMENT_RESULT_EX_MODE = 4
TAGS = 'a b c d e f i l m mq n o p q r s t u v w x y z nr ns nt nx nz h k'.split()
NATURE = {tag: 1 << 30 - bit for bit, tag in enumerate(TAGS)}

settings = None  # the ini's [keyword] section while set up
segments, dicts = {}, {}  # the handles, with what each holds
user_words = {}  # each user word, with the frequency and tag it had before
numbers = itertools.count(1)


def nature(word, tag):
    if tag == 'eng':
        tag = 'nx'
    elif tag == 'x' and not any(c.isalnum() for c in word):
        tag = 'w'
    return NATURE.get(tag) or NATURE.get(tag[:2]) or NATURE.get(tag[:1], 0)


def HLInitSeg(dictionary, ini_file):
    global settings
    if not (os.path.isfile(dictionary) and os.path.isfile(ini_file)):
        return False
    ini = configparser.ConfigParser()
    ini.read(ini_file, encoding='utf-8')
    jieba.posseg.dt.initialize(dictionary)
    jieba.analyse.set_idf_path(ini['keyword']['idf'])
    settings = ini['keyword']
    return True


def HLUnInitSeg():
    global settings
    settings = None
    segments.clear()
    dicts.clear()
    HLUnloadUserDict()


def HLCreateSegHandle(mode, search):
    handle = next(numbers)
    segments[handle] = types.SimpleNamespace(search=search or mode & SEGMENT_RESULT_EX_MODE, words=[], keywords=[], uuid=0)
    return handle


def HLCloseSegHandle(handle):
    segments.pop(handle, None)


def HLSegment(handle, text, option):
    segment = segments.get(handle)
    if settings is None or segment is None:
        return False
    search, words, end = segment.search or option & HL_CAL_OPT_SEARCH, [], 0
    for word, tag in jieba.posseg.dt.cut(text):
        parts = [(word[i:i + n], end + i) for n in (2, 3) if search and len(word) > n for i in range(len(word) - n + 1)]
        words += [(part, jieba.posseg.dt.word_tag_tab.get(part, 'x'), at) for part, at in parts if jieba.dt.FREQ.get(part)]
        words.append((word, tag, end))
        end += len(word)
    segment.words = [(word, nature(word, tag), at if option & HL_CAL_OPT_POS else -1) for word, tag, at in words]
    segment.keywords = jieba.analyse.extract_tags(text, int(settings['keywords']), withWeight=True) \
        if option & HL_CAL_OPT_KEYWORD else []
    md5 = hashlib.md5(text.encode('utf-8', 'surrogatepass')).digest()
    segment.uuid = int.from_bytes(md5[:8], 'big', signed=True) if option & HL_CAL_OPT_UUID else 0
    return True


def HLGetResultCnt(handle): return len(segments[handle].words)
def HLGetWordAt(handle, pos): return segments[handle].words[pos][0]
def HLGetWordPosAt(handle, pos): return segments[handle].words[pos][1]
def HLGetAtFileOffset(handle, pos): return segments[handle].words[pos][2]
def HLGetKeyWordCnt(handle): return len(segments[handle].keywords)
def HLGetKeyWordAt(handle, pos): return segments[handle].keywords[pos][0]
def HLGetKeyWordWeightAt(handle, pos): return segments[handle].keywords[pos][1]
def HLGetFileUUID(handle): return segments[handle].uuid


def add_user_words(lines):
    """Adds 'word [freq] [tag]' lines, keeping what each word had before."""
    jieba.posseg.dt.makesure_userdict_loaded()
    for word, *rest in map(str.split, filter(str.strip, lines)):
        user_words.setdefault(word, (jieba.dt.FREQ.get(word), jieba.posseg.dt.word_tag_tab.get(word)))
        freq = rest.pop(0) if rest and rest[0].isdigit() else None
        jieba.add_word(word, freq, rest[0] if rest else None)


def HLLoadUserDict(file_name):
    if not os.path.isfile(file_name):
        return False
    with open(file_name, encoding='utf-8-sig') as lines:
        add_user_words(lines)
    return True


def HLUnloadUserDict():
    for word, (freq, tag) in user_words.items():
        jieba.add_word(word, freq, tag) if freq else jieba.del_word(word)
    user_words.clear()


def HLCreateUserDictHandle():
    handle = next(numbers)
    dicts[handle] = []
    return handle


def HLAddOneUserWord(handle, line):
    if handle not in dicts or not line.strip():
        return False
    dicts[handle].append(line)
    return True


def HLMakeUserDict(handle):
    add_user_words(dicts.get(handle, ()))
    return handle in dicts


def HLFreeUserDictHandle(handle):
    return dicts.pop(handle, None) is not None
