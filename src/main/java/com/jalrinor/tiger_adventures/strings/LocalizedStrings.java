/*
 * Holds the game's user-facing text as static String arrays, each with exactly two entries:
 * English at index 0 and Russian at index 1, matching the comment on the language field. That
 * field is the one shared, mutable setting, and its value is the index that picks a language in
 * every array, so 0 and 1 are its only valid values. Some entries contain a literal % marker where
 * a value belongs in the sentence, and nothing in this class replaces it.
 */
package com.jalrinor.tiger_adventures.strings;

/**
 * Every member is static, so the class is never instantiated and one language value applies to all
 * code that reads it.
 */
public class LocalizedStrings {

	//0 - en, 1 - ru
	public static int language = 0;
	
	/**
	 * The English text comes first and the Russian second; adding a language means appending an
	 * element to every array, because the same index must be valid in each one.
	 */
	public static final String []playLabels = {"Play", "Играть"};
	public static final String []signInErrors = {"Error sign in", "Ошибка входа"};
	public static final String []purchaseCanceledMessages = {"Purchase canceled", "Покупка отменена"};
	/**
	 * The message spans two source lines, but the array still has only two elements; the comma
	 * after the English string is the only separator.
	 */
	public static final String []connectionErrorMessages = {"Connection error, check your internet connection and try again", 
		"Ошибка подключения, проверьте ваше подключение к интернету и попробуйте снова"};
	public static final String []replayLabels = {"Replay", "Заново"};
	public static final String []backLabels = {"Back", "Назад"};
	public static final String []purchaseErrorMessages = {"Purchase error", "Ошибка во время покупки"};
	/**
	 * This variant has no % marker, while the next one keeps % where the level goes, e.g. "Level %
	 * failed!" becomes "Level 7 failed!" once the marker is replaced with 7.
	 */
	public static final String []levelFailedMessages = {"Level failed!", "Уровень провален!"};
	public static final String []levelFailedPercentMessages = {"Level % failed!", "Уровень % провален!"};
	public static final String []levelCompletedMessages = {"Level % Completed!", "Уровень % пройден!"};
	/**
	 * The \n breaks put each credit on its own line; the names are the same in both languages and
	 * only the role words are translated.
	 */
	public static final String []creditsTexts = {"Example Studio\nArtist - Jane Doe\nProgrammer - John Roe\nMusic by Alex Sample", 
		"Example Studio\nДизайнер - Jane Doe\nПрограммист - John Roe\nМузыка - Alex Sample"};
	public static final String []loadingLabels = {"Loading", "Загрузка"};
	public static final String []supportMessages = {"You can support our game if you like it!", "Вы можете поддержать нашу игру, если она вам понравилась!"};
	public static final String []voteLabels = {"Vote", "Оценить"};
	public static final String []laterLabels = {"Later", "Позже"};
	public static final String []okLabels = {"Ok", "Ок"};
	public static final String []shopLabels = {"Shop", "Магазин"};
	public static final String []watchVideoLabels = {"Watch a Video!", "Посмотреть Видео!"};
	/**
	 * Each language has one % marker, so replacing it with 3 gives "+3 turns for video!" and "+3
	 * ходов за видео!".
	 */
	public static final String []extraTurnsVideoMessages = {"+% turns for video!", "+% ходов за видео!"};
	/**
	 * The \n splits the warning and the pointer to the shop into two lines in both languages.
	 */
	public static final String []notEnoughCoinsMessages = {"You have not enough coins!\nYou can buy it in the shop!",
		"У вас недостаточно золота!\nВы можете приобрести его в магазине!"};
	public static final String []swapCrystalsHints = {"Allows you to swap any two crystals!", "Меняет местами два любых свободных кристалла!"};
	public static final String []breakCellHints = {"Allows you to break the selected cell!", "Разрушает выбранную клетку!"};
	public static final String []addTurnsHints = {"Adds % turns!!", "Добавляет % ходов!"};
	public static final String []collectColorHints = {"Collects all of crystals the same color!", 
		"Уничтожает кристаллы выбранного цвета!"};
	public static final String []destroyBarriersHints = {"Destroy all barriers!", "Уничтожьте все преграды!"};
	/**
	 * The % marks where the target score goes in the goal text.
	 */
	public static final String []collectScoreHints = {"Collect % score!", "Наберите % очков!"};
	/**
	 * Paired with remainingTurnsMessages below; each marks the amount (seconds or turns) with %.
	 */
	public static final String []remainingSecondsMessages = {"You have % seconds!", "У вас есть % секунд!"};
	public static final String []timeRestoredHints = {"Time is restored when you collect crystals!", 
		"Время восстанавливается когда вы собираете кристаллы!"};
	public static final String []remainingTurnsMessages = {"You have % turns!", "У вас есть % ходов!"};
	public static final String []completePreviousLevelsMessages = {"You need to complete previous levels!",
		"Сперва вы должны пройти предыдущие уровни!"};
	public static final String []googleLoginHints = {"Login to Google Play Services to get achievements and reliable progress saving",
		"Войдите в Google Play Services для достижений и надежного сохранения прогресса"};
	public static final String []loginLabels = {"Login", "Вход"};
	public static final String []disableAdsLabels = {"Disable Ads", "Убрать рекламу"};
	public static final String []shareLabels = {"Share!", "Поделиться"};
	public static final String []shareLevelMessages = {"I have completed level % in Magic Circus! Join!", 
		"Я прошел % уровень в Магическом Цирке! Присоединяйся!"};
	public static final String []thanksForSharingMessages = {"Thanks for sharing!", "Спасибо за то, что поделились с друзьями!"};
	public static final String []menuLabels = {"Menu", "Меню"};
	public static final String []dailyRewardTitles = {"Daily Reward!", "Ежедневная награда!"};
	public static final String []dailyRewardHints = {"Come to the game every day and get a reward!", "Заходи в игру каждый день и получай награду!"};
	public static final String []dayLabels = {"Day", "День"};
	public static final String []goldSpendHints = {"You can spend gold to purchase bonuses", "Вы можете потратить золото на покупку бонусов"};
	public static final String []swapTwoHints = {"Swap two crystals to collect three identical crystals!", 
		"Поменяйте местами два кристалла, чтобы собрать три одинаковых кристалла!"};
	public static final String []collectFourHints = {"Collect at least four identical crystals, to get the bonus crystal!", 
		"Соберите хотя бы четыре одинаковых кристалла, чтобы получить бонусный кристалл!"};
	public static final String []colorBonusHints = {"Use color bonus on the crystal to collect all the same crystals!",
		"Используйте бонус цвета на кристалле, чтобы собрать все кристаллы такого же цвета!"};
	public static final String []jewelBoxHints = {"Collect the jewel near box to destroy it!", "Соберите кристалл рядом с ящиком, чтобы сломать его!"};
	/**
	 * Two sentences separated by \n, giving a two-line hint in each language.
	 */
	public static final String []buttonJewelHints = {"Collect the jewel near to the button to turn it on!\nTurn on all the buttons on the level!",
		"Соберите кристалл рядом с кнопкой, чтобы включить её!\nВключите все кнопки на уровне!"};
	/**
	 * Follows from the previous hint: a button that has been turned on goes off when a jewel
	 * beside it is collected again.
	 */
	public static final String []buttonCautionHints = {"Caution: collecting jewel next to the button again will turn it off!", 
		"Осторожно: собрав кристалл рядом с кнопкой еще раз, вы её выключите!"};
	public static final String []sandJewelHints = {"Collect the jewel above the sand to clean it!", "Соберите кристал над песком, чтобы очистить его!"};
	public static final String []beeJewelHints = {"Collect the jewel under the bee to drive it away!", "Соберите кристалл под пчелкой, чтобы прогнать её!"};
	/**
	 * Continues beeJewelHints, which is why it opens with "But".
	 */
	public static final String []beeMovesHints = {"But be careful - at the end of each turn the bee will run over to other jewels!", 
		"Но будьте осторожны - в конце каждого хода пчелка будет перелетать на другие кристаллы!"};
	public static final String []treasureIngredientHints = {"Complete the levels to get the ingredients for treasures!", 
		"За прохождение уровней вы получаете ингредиенты для сокровищ!"};
	public static final String []treasureCreateHints = {"Create treasures from available ingredients!", "Собирайте сокровища из имеющихся ингредиентов!"};
	public static final String []buyLabels = {"Buy", "Купить"};
	/**
	 * Both entries end with a space, so a value appended directly after the label stays separated
	 * from the colon.
	 */
	public static final String []youHaveLabels = {"You have: ", "У вас: "};
	public static final String []yourGoldLabels = {"Your gold", "Ваше золото"};
	/**
	 * The % marks the coin amount, e.g. 100 gives "Buy 100 gold coins!".
	 */
	public static final String []buyGoldHints = {"Buy % gold coins!", "Купить % золотых монет!"};
	/**
	 * Here % is a count of each bonus type, not a percentage.
	 */
	public static final String []bonusContentHints = {"Contains % of each type of bonuses!", "Содержит % бонусов каждого типа!"};
	public static final String []costLabels = {"Cost", "Цена"};
	/**
	 * Short forms of the turn and second bonuses; each has one % marker for the amount.
	 */
	public static final String []plusTurnsLabels = {"+% turns!", "+% ходов!"};
	public static final String []plusSecondsLabels = {"+% seconds!", "+% секунд!"};
	public static final String []selectAdventureTitles = {"Select Adventure", "Выберите Приключение"};
	public static final String []gemsLabels = {"Gems", "Кристаллы"};
	public static final String []activeLabels = {"Active", "Активно"};
	public static final String []selectLabels = {"Select", "Выбрать"};
	public static final String []closeLabels = {"Close", "Закрыть"};
	public static final String []rateGameHints = {"We will be grateful if you rate the game or offer your ideas on how to improve it!",
		"Мы будем вам благодарны, если вы оцените игру или предложите свои идеи по её улучшению!"};
	public static final String []doNotOfferLabels = {"Do not offer", "Не предлагать"};
	public static final String []treasuresTitles = {"Treasures of the Circus", "Сокровища Цирка"};
	public static final String []rewardLabels = {"Reward", "Награда"};
	public static final String []gotGoldMessages = {"Got % gold!", "Получено % золота!"};
	public static String []stoneDrawHints = {"Draw a stone with an arrow to the very bottom of the playing field!", 
		"Проведите камень со стрелочкой в самый низ игрового поля!"};
	public static final String []didNotWatchMessages = {"You did not watch the video!", "Вы не досмотрели рекламное видео!"};
	public static final String []nextLabels = {"Next", "Далее"};
	public static final String []clickJewelHints = {"Now click on the jewel to use the bonus!", "Теперь нажмите на кристалл, чтобы использовать бонус!"};
	public static final String []colorPanelHints = {"To break the colored panel, you need to collect on it a jewel of the same color!",
		"Чтобы сломать разноцветную панель, нужно собрать на ней кристалл такого же цвета!"};
	public static final String []ballHints = {"Collect a jewel near the ball to break it! You can also move the balls!",
		"Соберите рядом с мячиком кристалл, чтобы сломать его! Мячики так же можно двигать!"};
	/**
	 * The English texts here are identical, but the Russian ones differ by grammatical case:
	 * "Ходы" is nominative and "Ходов" is genitive plural, so choose the array whose Russian form
	 * fits the surrounding phrase.
	 */
	public static final String []turnsLabels = {"Turns", "Ходы"};
	public static final String []turnsGenitiveLabels = {"Turns", "Ходов"};
	public static final String []scoreLabels = {"Score", "Очки"};
	/**
	 * Unlike levelLabels below, this label carries a % marker, so it expects a level value and not
	 * a bare title.
	 */
	public static final String []levelPercentLabels = {"Level %", "Уровень %"};
	public static final String []unlockLabels = {"Unlock", "Открыть"};
	public static final String []levelLabels = {"Level", "Уровень"};
	public static final String []boosterLabels = {"Boosters", "Бустеры"};
	/**
	 * The % marks how many turns the booster adds at the start of a level.
	 */
	public static final String []boosterTurnHints = {"Adds you % turns at the beginning of the level!", "Добавляет вам % ходов в начале уровня!"};
	public static final String []randomColorHints = {"Randomly adds a bonus color to the grid at the beginning of the level!",
		"Случайным образом добавляет на карту бонус цвета в начале уровня!"};
	public static final String []taskLabels = {"Task", "Задание"};
	/**
	 * The amount comes before the word in both languages, so the marker leads the string.
	 */
	public static final String []turnsPercentLabels = {"% turns", "% ходов"};
	/**
	 * The English text matches laterLabels, but the Russian one reads "Не сейчас" rather than
	 * "Позже", so the two arrays are not interchangeable.
	 */
	public static final String []laterNowLabels = {"Later", "Не сейчас"};
	/**
	 * The last entry follows the same two-element layout as every other array in the class.
	 */
	public static final String []adSettingsTitles = {"Ad Settings", "Настроить рекламу"};
	
}
