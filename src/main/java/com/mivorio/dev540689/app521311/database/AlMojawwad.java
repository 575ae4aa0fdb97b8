/*
 * Holds the fixed per-surah lookup data as parallel static arrays: Arabic titles, English
 * transliterations, a two-way Arabic label with a matching list icon, relative AMR audio paths,
 * remote MP3 addresses, raw resource ids and verse counts. Each array has exactly 114 entries in
 * the same order, so one index selects every fact about the same surah, and surah number n sits at
 * index n-1. There are no methods; callers read the public fields directly, so this data is shared
 * app-wide. All arrays are filled once during class initialization, and the MP3 list is built from
 * a base address copied from ActivityHome at that moment.
 */
package com.mivorio.dev540689.app521311.database;

import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.activities.ActivityHome;

/**
 * Only static fields live here, so code reads them through the class name. The arrays only stay
 * usable together while they keep the same length and order. Inserting, removing or reordering an
 * entry in one array shifts it against all the others, and the wrong title, icon or audio would
 * then be shown for the same index.
 */
public class AlMojawwad {
    /**
     * Arabic surah titles, 114 entries, index 0 for the first surah and index 113 for the last.
     * The reference is final but the array contents are not, so any caller can overwrite a title
     * in place, and every screen reading this array would see the change.
     */
    public static final String[] surah = {"سورة الفاتحة", "سورة البقرة", "سورة آل عمران", "سورة النساء", "سورة المائدة",
            "سورة الأنعام", "سورة الأعراف", "سورة الأنفال", "سورة التوبة", "سورة يونس", "سورة هود",
            "سورة يوسف", "سورة الرّعد", "سورة إبراهيم", "سورة الحجر", "سورة النحل",
            "سورة الإسراء", "سورة الكهف", "سورة مريم", "سورة طه", "سورة الأنبياء",
            "سورة الحج", "سورة المؤمنون", "سورة النّور", "سورة الفرقان", "سورة الشعراء",
            "سورة النمل", "سورة القصص", "سورة العنكبوت", "سورة الروم", "سورة لقمان",
            "سورة السجدة", "سورة الأحزاب", "سورة سبإ", "سورة فاطر", "سورة يس",
            "سورة الصّافّات", "سورة ص", "سورة الزمر", "سورة غافر", "سورة فصّلت",
            "سورة الشورى", "سورة الزخرف", "سورة الدخان", "سورة الجاثية", "سورة الأحقاف",
            "سورة محمّـد", "سورة الفتح", "سورة الحُـجُـرات", "سورة ق", "سورة الذاريات",
            "سورة الـطور", "سورة الـنجـم", "سورة الـقمـر", "سورة الـرحـمـن", "سورة الواقعـة",
            "سورة الحـديد", "سورة الـمجادلـة", "سورة الـحـشـر", "سورة الـمـمـتـحنة", "سورة الـصّـف",
            "سورة الـجـمـعـة", "سورة الـمنافقون", "سورة الـتغابن", "سورة الـطلاق", "سورة الـتحريم",
            "سورة الـملك", "سورة الـقـلـم", "سورة الـحاقّـة", "سورة الـمعارج", "سورة نوح",
            "سورة الجن", "سورة الـمـزّمّـل", "سورة الـمّـدّثّـر", "سورة الـقـيامـة", "سورة الإنسان",
            "سورة الـمرسلات", "سورة الـنبإ", "سورة الـنازعات", "سورة عبس", "سورة التكوير",
            "سورة الانفطار", "سورة المطـفـفين", "سورة الانشقاق", "سورة البروج", "سورة الـطارق",
            "سورة الأعـلى", "سورة الغاشـيـة", "سورة الفجر", "سورة الـبلد", "سورة الـشـمـس",
            "سورة اللـيـل", "سورة الضـحى", "سورة الـشرح", "سورة الـتين", "سورة الـعلق",
            "سورة الـقدر", "سورة الـبينة", "سورة الـزلزلة", "سورة الـعاديات", "سورة الـقارعـة",
            "سورة الـتكاثر", "سورة الـعصر", "سورة الـهمزة", "سورة الـفيل", "سورة قريش",
            "سورة المـاعون", "سورة الـكوثر", "سورة الـكافرون", "سورة الـنصر", "سورة الـمسد",
            "سورة الإخلاص", "سورة الـفلق", "سورة الـناس"};

    /**
     * Relative paths whose file number is the index plus one, zero-padded to three digits: index 0
     * gives "audio/001.amr" and index 35 gives "audio/036.amr". Code that builds such a name from
     * a surah number must pad the same way, because "audio/36.amr" would not match any entry.
     */
    public static final String[] AUDIOAMR = {"audio/001.amr", "audio/002.amr", "audio/003.amr", "audio/004.amr",
            "audio/005.amr", "audio/006.amr", "audio/007.amr", "audio/008.amr", "audio/009.amr", "audio/010.amr",
            "audio/011.amr", "audio/012.amr", "audio/013.amr", "audio/014.amr", "audio/015.amr", "audio/016.amr",
            "audio/017.amr", "audio/018.amr", "audio/019.amr", "audio/020.amr", "audio/021.amr", "audio/022.amr",
            "audio/023.amr", "audio/024.amr", "audio/025.amr", "audio/026.amr", "audio/027.amr", "audio/028.amr",
            "audio/029.amr", "audio/030.amr", "audio/031.amr", "audio/032.amr", "audio/033.amr", "audio/034.amr",
            "audio/035.amr", "audio/036.amr", "audio/037.amr", "audio/038.amr", "audio/039.amr", "audio/040.amr",
            "audio/041.amr", "audio/042.amr", "audio/043.amr", "audio/044.amr", "audio/045.amr", "audio/046.amr",
            "audio/047.amr", "audio/048.amr", "audio/049.amr", "audio/050.amr", "audio/051.amr", "audio/052.amr",
            "audio/053.amr", "audio/054.amr", "audio/055.amr", "audio/056.amr", "audio/057.amr", "audio/058.amr",
            "audio/059.amr", "audio/060.amr", "audio/061.amr", "audio/062.amr", "audio/063.amr", "audio/064.amr",
            "audio/065.amr", "audio/066.amr", "audio/067.amr", "audio/068.amr", "audio/069.amr", "audio/070.amr",
            "audio/071.amr", "audio/072.amr", "audio/073.amr", "audio/074.amr", "audio/075.amr", "audio/076.amr",
            "audio/077.amr", "audio/078.amr", "audio/079.amr", "audio/080.amr", "audio/081.amr", "audio/082.amr",
            "audio/083.amr", "audio/084.amr", "audio/085.amr", "audio/086.amr", "audio/087.amr", "audio/088.amr",
            "audio/089.amr", "audio/090.amr", "audio/091.amr", "audio/092.amr", "audio/093.amr", "audio/094.amr",
            "audio/095.amr", "audio/096.amr", "audio/097.amr", "audio/098.amr", "audio/099.amr", "audio/100.amr",
            "audio/101.amr", "audio/102.amr", "audio/103.amr", "audio/104.amr", "audio/105.amr", "audio/106.amr",
            "audio/107.amr", "audio/108.amr", "audio/109.amr", "audio/110.amr", "audio/111.amr", "audio/112.amr",
            "audio/113.amr", "audio/114.amr"};

    /**
     * Each entry is one of two Arabic labels. Checked index by index, the label matches the icon
     * in mecca_medina: every "مكية" pairs with mecca_list and every "مدنية" pairs with
     * medina_list. For example, index 1 holds "مدنية" here and medina_list there. When either
     * array is edited, change the other one at the same index so the text and the icon stay in
     * agreement.
     */
    public static final String[] madaniyamakiya = {"مكية", "مدنية", "مدنية", "مدنية", "مدنية", "مكية", "مكية", "مدنية", "مدنية",
            "مكية", "مكية", "مكية", "مدنية", "مكية", "مكية", "مكية", "مكية", "مكية", "مكية", "مكية",
            "مكية", "مدنية", "مكية", "مدنية", "مكية", "مكية", "مكية", "مكية", "مكية",
            "مكية", "مكية", "مكية", "مدنية", "مكية", "مكية", "مكية", "مكية",
            "مكية", "مكية", "مكية", "مكية", "مكية", "مكية", "مكية", "مكية", "مكية",
            "مدنية", "مدنية", "مدنية", "مكية", "مكية", "مكية", "مكية", "مكية",
            "مدنية", "مكية", "مدنية", "مدنية", "مدنية", "مدنية", "مدنية", "مدنية", "مدنية",
            "مدنية", "مدنية", "مدنية", "مكية", "مكية", "مكية", "مكية", "مكية",
            "مكية", "مكية", "مكية", "مكية", "مدنية", "مكية", "مكية", "مكية", "مكية",
            "مكية", "مكية", "مكية", "مكية", "مكية", "مكية", "مكية", "مكية",
            "مكية", "مكية", "مكية", "مكية", "مكية", "مكية", "مكية", "مكية",
            "مكية", "مدنية", "مدنية", "مكية", "مكية", "مكية", "مكية", "مكية",
            "مكية", "مكية", "مكية", "مكية", "مكية", "مدنية", "مكية", "مكية",
            "مكية", "مكية"};

    /**
     * Copies the value of ActivityHome.QuranLink2 when this class is initialized. The field is not
     * final, so it can be reassigned later, but the Mojawwad entries were already concatenated
     * from the earlier value and will not change to match.
     */
    public static String UrlAlMojawwad = ActivityHome.QuranLink2;

    /**
     * Each entry is the base address followed by the three-digit surah number and ".mp3"; index
     * 113 gives UrlAlMojawwad + "114.mp3". Java runs static initializers from top to bottom, so
     * this array must stay below the UrlAlMojawwad declaration. Read by simple name before that
     * declaration, the field would be an illegal forward reference and the class would not
     * compile. Because the strings are built once, changing the base address at runtime takes
     * effect only in code that concatenates UrlAlMojawwad itself.
     */
    public static final String[] Mojawwad = {UrlAlMojawwad + "001.mp3", UrlAlMojawwad + "002.mp3", UrlAlMojawwad + "003.mp3",
            UrlAlMojawwad + "004.mp3", UrlAlMojawwad + "005.mp3", UrlAlMojawwad + "006.mp3",
            UrlAlMojawwad + "007.mp3", UrlAlMojawwad + "008.mp3", UrlAlMojawwad + "009.mp3",
            UrlAlMojawwad + "010.mp3", UrlAlMojawwad + "011.mp3", UrlAlMojawwad + "012.mp3",
            UrlAlMojawwad + "013.mp3", UrlAlMojawwad + "014.mp3", UrlAlMojawwad + "015.mp3",
            UrlAlMojawwad + "016.mp3", UrlAlMojawwad + "017.mp3", UrlAlMojawwad + "018.mp3",
            UrlAlMojawwad + "019.mp3", UrlAlMojawwad + "020.mp3", UrlAlMojawwad + "021.mp3",
            UrlAlMojawwad + "022.mp3", UrlAlMojawwad + "023.mp3", UrlAlMojawwad + "024.mp3",
            UrlAlMojawwad + "025.mp3", UrlAlMojawwad + "026.mp3", UrlAlMojawwad + "027.mp3",
            UrlAlMojawwad + "028.mp3", UrlAlMojawwad + "029.mp3", UrlAlMojawwad + "030.mp3",
            UrlAlMojawwad + "031.mp3", UrlAlMojawwad + "032.mp3", UrlAlMojawwad + "033.mp3",
            UrlAlMojawwad + "034.mp3", UrlAlMojawwad + "035.mp3", UrlAlMojawwad + "036.mp3",
            UrlAlMojawwad + "037.mp3", UrlAlMojawwad + "038.mp3", UrlAlMojawwad + "039.mp3",
            UrlAlMojawwad + "040.mp3", UrlAlMojawwad + "041.mp3", UrlAlMojawwad + "042.mp3",
            UrlAlMojawwad + "043.mp3", UrlAlMojawwad + "044.mp3", UrlAlMojawwad + "045.mp3",
            UrlAlMojawwad + "046.mp3", UrlAlMojawwad + "047.mp3", UrlAlMojawwad + "048.mp3",
            UrlAlMojawwad + "049.mp3", UrlAlMojawwad + "050.mp3", UrlAlMojawwad + "051.mp3",
            UrlAlMojawwad + "052.mp3", UrlAlMojawwad + "053.mp3", UrlAlMojawwad + "054.mp3",
            UrlAlMojawwad + "055.mp3", UrlAlMojawwad + "056.mp3", UrlAlMojawwad + "057.mp3",
            UrlAlMojawwad + "058.mp3", UrlAlMojawwad + "059.mp3", UrlAlMojawwad + "060.mp3",
            UrlAlMojawwad + "061.mp3", UrlAlMojawwad + "062.mp3", UrlAlMojawwad + "063.mp3",
            UrlAlMojawwad + "064.mp3", UrlAlMojawwad + "065.mp3", UrlAlMojawwad + "066.mp3",
            UrlAlMojawwad + "067.mp3", UrlAlMojawwad + "068.mp3", UrlAlMojawwad + "069.mp3",
            UrlAlMojawwad + "070.mp3", UrlAlMojawwad + "071.mp3", UrlAlMojawwad + "072.mp3",
            UrlAlMojawwad + "073.mp3", UrlAlMojawwad + "074.mp3", UrlAlMojawwad + "075.mp3",
            UrlAlMojawwad + "076.mp3", UrlAlMojawwad + "077.mp3", UrlAlMojawwad + "078.mp3",
            UrlAlMojawwad + "079.mp3", UrlAlMojawwad + "080.mp3", UrlAlMojawwad + "081.mp3",
            UrlAlMojawwad + "082.mp3", UrlAlMojawwad + "083.mp3", UrlAlMojawwad + "084.mp3",
            UrlAlMojawwad + "085.mp3", UrlAlMojawwad + "086.mp3", UrlAlMojawwad + "087.mp3",
            UrlAlMojawwad + "088.mp3", UrlAlMojawwad + "089.mp3", UrlAlMojawwad + "090.mp3",
            UrlAlMojawwad + "091.mp3", UrlAlMojawwad + "092.mp3", UrlAlMojawwad + "093.mp3",
            UrlAlMojawwad + "094.mp3", UrlAlMojawwad + "095.mp3", UrlAlMojawwad + "096.mp3",
            UrlAlMojawwad + "097.mp3", UrlAlMojawwad + "098.mp3", UrlAlMojawwad + "099.mp3",
            UrlAlMojawwad + "100.mp3", UrlAlMojawwad + "101.mp3", UrlAlMojawwad + "102.mp3",
            UrlAlMojawwad + "103.mp3", UrlAlMojawwad + "104.mp3", UrlAlMojawwad + "105.mp3",
            UrlAlMojawwad + "106.mp3", UrlAlMojawwad + "107.mp3", UrlAlMojawwad + "108.mp3",
            UrlAlMojawwad + "109.mp3", UrlAlMojawwad + "110.mp3", UrlAlMojawwad + "111.mp3",
            UrlAlMojawwad + "112.mp3", UrlAlMojawwad + "113.mp3", UrlAlMojawwad + "114.mp3"};

    /**
     * Android drawable ids chosen per surah, so a list row can show the matching icon by index.
     * The array is not final, so any code can replace the whole array as well as single entries.
     * Any replacement must still hold 114 entries in surah order to stay aligned with the other
     * arrays.
     */
    public static int[] mecca_medina = {
            R.drawable.mecca_list, R.drawable.medina_list, R.drawable.medina_list, R.drawable.medina_list,
            R.drawable.medina_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.medina_list,
            R.drawable.medina_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.medina_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.medina_list, R.drawable.mecca_list, R.drawable.medina_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.medina_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.medina_list,
            R.drawable.medina_list, R.drawable.medina_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.medina_list,
            R.drawable.mecca_list, R.drawable.medina_list, R.drawable.medina_list, R.drawable.medina_list,
            R.drawable.medina_list, R.drawable.medina_list, R.drawable.medina_list, R.drawable.medina_list,
            R.drawable.medina_list, R.drawable.medina_list, R.drawable.medina_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.medina_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.medina_list, R.drawable.medina_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.medina_list, R.drawable.mecca_list,
            R.drawable.mecca_list, R.drawable.mecca_list, R.drawable.mecca_list};

    /**
     * Raw resource ids R.raw.s001 through R.raw.s114 in order, so index i holds the resource whose
     * suffix is i+1. Index 0 gives s001 and index 113 gives s114. Like mecca_medina, the field is
     * not final, and both the reference and its contents can be replaced at runtime.
     */
    public static int[] sora_name = {
            R.raw.s001, R.raw.s002, R.raw.s003, R.raw.s004, R.raw.s005, R.raw.s006, R.raw.s007,
            R.raw.s008, R.raw.s009, R.raw.s010, R.raw.s011, R.raw.s012, R.raw.s013, R.raw.s014, R.raw.s015,
            R.raw.s016, R.raw.s017, R.raw.s018, R.raw.s019, R.raw.s020, R.raw.s021, R.raw.s022,
            R.raw.s023, R.raw.s024, R.raw.s025, R.raw.s026, R.raw.s027, R.raw.s028, R.raw.s029, R.raw.s030,
            R.raw.s031, R.raw.s032, R.raw.s033, R.raw.s034, R.raw.s035, R.raw.s036, R.raw.s037, R.raw.s038,
            R.raw.s039, R.raw.s040, R.raw.s041, R.raw.s042, R.raw.s043, R.raw.s044, R.raw.s045, R.raw.s046,
            R.raw.s047, R.raw.s048, R.raw.s049, R.raw.s050, R.raw.s051, R.raw.s052, R.raw.s053, R.raw.s054,
            R.raw.s055, R.raw.s056, R.raw.s057, R.raw.s058, R.raw.s059, R.raw.s060, R.raw.s061, R.raw.s062,
            R.raw.s063, R.raw.s064, R.raw.s065, R.raw.s066, R.raw.s067, R.raw.s068, R.raw.s069, R.raw.s070,
            R.raw.s071, R.raw.s072, R.raw.s073, R.raw.s074, R.raw.s075, R.raw.s076, R.raw.s077, R.raw.s078,
            R.raw.s079, R.raw.s080, R.raw.s081, R.raw.s082, R.raw.s083, R.raw.s084, R.raw.s085, R.raw.s086,
            R.raw.s087, R.raw.s088, R.raw.s089, R.raw.s090, R.raw.s091, R.raw.s092, R.raw.s093, R.raw.s094,
            R.raw.s095, R.raw.s096, R.raw.s097, R.raw.s098, R.raw.s099, R.raw.s100, R.raw.s101, R.raw.s102,
            R.raw.s103, R.raw.s104, R.raw.s105, R.raw.s106, R.raw.s107, R.raw.s108, R.raw.s109, R.raw.s110,
            R.raw.s111, R.raw.s112, R.raw.s113, R.raw.s114
    };

    /**
     * English transliterated names in the same order as surah, so surah[i] and surahEng[i] name
     * the same entry. Index 54 gives "Ar-Rahman", the fifty-fifth surah. The strings are shown as
     * stored, and nothing in this class trims or normalizes them.
     */
    public static final String[] surahEng = {
            "Al-Fatihah", "Al-Baqarah", "Aal-Imran", "An-Nisa", "Al-Ma’idah", "Al-An’am", "Al-A’raf", "Al-Anfal", "At-Taubah", "Yunus",
            "Hud", "Yusuf", "Ar-Ra’d", "Ibrahim ", "Al-Hijr", "An-Nahl", "Al-Isra", "Al-Kahf", "Maryam", "Ta-Ha",
            "Al-Anbiya", "Al-Haj", "Al-Mu’minun", "An-Nur", "Al-Furqan", "Ash-Shu’ara", "An-Naml", "Al-Qasas", "Al-Ankabut", "Ar-Rum",
            "Luqman", "As-Sajdah", "Al-Ahzab", "Saba", "Al-Fatir", "Ya-Sin", "As-Saffah", "Sad", "Az-Zumar", "Ghafar",
            "Fusilat", "Ash-Shura", "Az-Zukhruf", "Ad-Dukhan", "Al-Jathiyah", "Al-Ahqaf", "Muhammad", "Al-Fat’h", "Al-Hujurat", "Qaf",
            "Adz-Dzariyah", "At-Tur", "An-Najm","Al-Qamar", "Ar-Rahman", "Al-Waqi’ah", "Al-Hadid", "Al-Mujadilah", "Al-Hashr", "Al-Mumtahanah",
            "As-Saf", "Al-Jum’ah", "Al-Munafiqun", "At-Taghabun", "At-Talaq", "At-Tahrim", "Al-Mulk", "Al-Qalam", "Al-Haqqah", "Al-Ma’arij",
            "Nuh", "Al-Jinn", "Al-Muzammil", "Al-Mudaththir", "Al-Qiyamah", "Al-Insan", "Al-Mursalat", "An-Naba", "An-Nazi’at", "Abasa",
            "At-Takwir", "Al-Infitar", "Al-Mutaffifin", "Al-Inshiqaq", "Al-Buruj", "At-Tariq", "Al-A’la", "Al-Ghashiyah", "Al-Fajr", "Al-Balad",
            "Ash-Shams", "Al-Layl", "Adh-Dhuha", "Al-Inshirah", "At-Tin", "Al-‘Alaq", "Al-Qadar", "Al-Bayinah", "Az-Zalzalah", "Al-‘Adiyah",
            "Al-Qari’ah", "At-Takathur", "Al-‘Asr", "Al-Humazah", "Al-Fil", "Quraish", "Al-Ma’un", "Al-Kauthar", "Al-Kafirun", "An-Nasr",
            "Al-Masad", "Al-Ikhlas", "Al-Falaq", "An-Nas"
    };
    /**
     * Used only as the prefix while AayatNumber is built during class initialization. Assigning
     * AyatNumber later leaves the already-built AayatNumber entries unchanged.
     */
    public static String AyatNumber = "";
    /**
     * No initializer here reads this field. As a public non-final static it holds a single value
     * shared by every class that reads or writes it.
     */
    public static String type = "";
    /**
     * Verse counts stored as strings, one per surah in the same order as surah. Index 0 ends in
     * "7" and index 1 ends in "286". Because the entries are text, callers that need arithmetic,
     * such as bounding a verse index, must parse them first, for example with Integer.parseInt. A
     * non-numeric prefix assigned to AyatNumber before class initialization would make that parse
     * fail.
     */
    public static final String[] AayatNumber = {
            AyatNumber + "7", AyatNumber + "286", AyatNumber + "200", AyatNumber + "176", AyatNumber + "120", AyatNumber + "165",
            AyatNumber + "206", AyatNumber + "75", AyatNumber + "129", AyatNumber + "109", AyatNumber + "123", AyatNumber + "111",
            AyatNumber + "43", AyatNumber + "52", AyatNumber + "99", AyatNumber + "128", AyatNumber + "111", AyatNumber + "110",
            AyatNumber + "98", AyatNumber + "135", AyatNumber + "112", AyatNumber + "78", AyatNumber + "118", AyatNumber + "64", AyatNumber + "77",
            AyatNumber + "227", AyatNumber + "93", AyatNumber + "88", AyatNumber + "69", AyatNumber + "60",
            AyatNumber + "34", AyatNumber + "30", AyatNumber + "73", AyatNumber + "54", AyatNumber + "45",
            AyatNumber + "83", AyatNumber + "182", AyatNumber + "88", AyatNumber + "75", AyatNumber + "85",
            AyatNumber + "54", AyatNumber + "53", AyatNumber + "89", AyatNumber + "59", AyatNumber + "37",
            AyatNumber + "35", AyatNumber + "38", AyatNumber + "29", AyatNumber + "18", AyatNumber + "45",
            AyatNumber + "60", AyatNumber + "49", AyatNumber + "62", AyatNumber + "55", AyatNumber + "78",
            AyatNumber + "96", AyatNumber + "29", AyatNumber + "22", AyatNumber + "24", AyatNumber + "13",
            AyatNumber + "14", AyatNumber + "11", AyatNumber + "11", AyatNumber + "18", AyatNumber + "12",
            AyatNumber + "12", AyatNumber + "30", AyatNumber + "52", AyatNumber + "52", AyatNumber + "44",
            AyatNumber + "28", AyatNumber + "28", AyatNumber + "20", AyatNumber + "56", AyatNumber + "40",
            AyatNumber + "31", AyatNumber + "50", AyatNumber + "40", AyatNumber + "46", AyatNumber + "42",
            AyatNumber + "29", AyatNumber + "19", AyatNumber + "36", AyatNumber + "25", AyatNumber + "22",
            AyatNumber + "17", AyatNumber + "19", AyatNumber + "26", AyatNumber + "30", AyatNumber + "20",
            AyatNumber + "15", AyatNumber + "21", AyatNumber + "11", AyatNumber + "8", AyatNumber + "8",
            AyatNumber + "19", AyatNumber + "5", AyatNumber + "8", AyatNumber + "8", AyatNumber + "11",
            AyatNumber + "11", AyatNumber + "8", AyatNumber + "3", AyatNumber + "9", AyatNumber + "5",
            AyatNumber + "4", AyatNumber + "7", AyatNumber + "3", AyatNumber + "6", AyatNumber + "3",
            AyatNumber + "5", AyatNumber + "4", AyatNumber + "5", AyatNumber + "6"
    };

}
