/*
 * Loads and hands out the game's shared graphics, audio, fonts, shaders, particle effects,
 * translations and Scene2D widget styles. loadResources queues atlases, music and maze textures on
 * the AssetManager. load(settings) blocks until they are ready, fetches them, builds the rest
 * directly and then calls buildStyles, which fills the widget styles from a Skin made of the 2D
 * atlas. Getters return these single shared instances. Quality-dependent getters read the
 * settings' texture quality on every call, with value 1 choosing the low-detail atlas or effect
 * and any other value the high-detail one. dispose frees both the managed and the directly built
 * objects.
 */
package com.bellania.runninglab;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;

import com.bellania.runninglab.gameover.LevelTheme;
import com.bellania.runninglab.levelselect.PlayerSettings;

import java.util.MissingResourceException;

public class GameAssets implements Disposable {
	private TextureAtlas texLd2d;
	private TextureAtlas texHd2d;
	private TextureAtlas texLd3d;
	private TextureAtlas texHd3d;
	/**
	 * One region per maze texture file, stored at the position of its LevelTheme ordinal so
	 * getMazeTexture can index it directly; null until load runs.
	 */
	private Array<TextureRegion> mazeTextures;
	private ParticleEffect explosionParticles;
	private ParticleEffect explosionParticlesLd;
	private ParticleEffect energyParticlesLd;
	private ParticleEffect energyParticlesHd;
	private ParticleEffect darkFogHd;
	private ParticleEffect darkFogLd;
	/**
	 * Owns the atlases, music and maze textures queued in loadResources; getters hand out its
	 * instances, and its dispose releases all of them at once.
	 */
	public final AssetManager assetManager = new AssetManager();
	private ShaderProgram rainbowShader;
	private ShaderProgram shineShader;
	private ShaderProgram diamondShader;
	private Music menuTheme;
	private Music gameTheme;
	/**
	 * Null until load assigns a new empty map; each later load call replaces it, dropping any
	 * entries added in between.
	 */
	public ArrayMap<Sound, Boolean> fadeFlags;
	private BitmapFont titleFont;
	private BitmapFont bodyFont;
	private BitmapFont smallFont;
	private BitmapFont buttonFont;
	private BitmapFont headingFont;
	private BitmapFont largeFont;
	private BitmapFont hudFont;
	private BitmapFont counterFont;
	private BitmapFont boldFont;
	private BitmapFont mediumFont;
	private BitmapFont regularFont;
	private BitmapFont numberFont;
	private BitmapFont monoFont;
	private Label.LabelStyle titleLabel;
	private Label.LabelStyle bodyLabel;
	private Label.LabelStyle smallLabel;
	private Label.LabelStyle smallGrayLabel;
	private Label.LabelStyle buttonLabel;
	private Label.LabelStyle largeLabel;
	private Label.LabelStyle hudLabel;
	private Label.LabelStyle counterLabel;
	private Label.LabelStyle regularLabel;
	private Label.LabelStyle numberLabel;
	private Label.LabelStyle monoLabel;
	private TextButton.TextButtonStyle centeredButton;
	private TextButton.TextButtonStyle warningButton;
	private ImageButton.ImageButtonStyle pauseButton;
	private ImageButton.ImageButtonStyle backButton;
	private ImageTextButton.ImageTextButtonStyle movementBoostButton;
	private TextButton.TextButtonStyle menuButtonSmall;
	private TextButton.TextButtonStyle menuButtonSmallLeft;
	private TextButton.TextButtonStyle menuButton;
	private TextButton.TextButtonStyle bodyButton;
	private TextButton.TextButtonStyle headingButton;
	private TextButton.TextButtonStyle toggleLeft;
	private TextButton.TextButtonStyle toggleRight;
	private TextButton.TextButtonStyle secondChanceButton;
	private CheckBox.CheckBoxStyle checkBox;
	private TextField.TextFieldStyle textField;
	private Slider.SliderStyle gyroSlider;
	private List.ListStyle listStyle;
	private Window.WindowStyle gameOverDialog;
	private I18NBundle i18nBundle;
	/**
	 * Kept so each quality lookup reads the current texture quality instead of a value cached at
	 * load time; null before load, so every quality-dependent getter needs load to have run.
	 */
	private PlayerSettings settings;
	private ScrollPane.ScrollPaneStyle selectBoxScrollStyle;
	private ScrollPane.ScrollPaneStyle scrollStyle;
	private SelectBox.SelectBoxStyle selectBoxStyle;
	private Button.ButtonStyle innerButtonStyle;
	/**
	 * Created in buildStyles from the regions of the 2D atlas chosen at that moment; every skin
	 * drawable in the widget styles comes from it.
	 */
	protected Skin uiSkin;

	/**
	 * Fixed tuning constant: a back button's share of the viewport width.
	 */
	public static float getBackButtonWidth() {
		return .17f;
	}

	/**
	 * Fixed constant 0.92. Like the other static factors it reads no field, so it works before
	 * load.
	 */
	public static float getWidthFactor() {
		return .92f;
	}

	public static float getUiScale() {
		return .03f;
	}

	public static float getHeightFactor() {
		return .1f;
	}

	/**
	 * Picks the 3D atlas by current quality: 1 gives the low-detail atlas, any other value the
	 * high-detail one.
	 */
	public TextureAtlas getModelAtlas() {
		if (settings.getTextureQuality() == 1) {
			return texLd3d;
		}
		return texHd3d;
	}

	public Label.LabelStyle getRegularStyle() {
		return regularLabel;
	}

	public TextButton.TextButtonStyle getDocumentButtonStyle() {

		return bodyButton;
	}

	public Window.WindowStyle getGameOverDialog() { return gameOverDialog; }

	public BitmapFont getHudFont() { return hudFont; }

	public BitmapFont getSmallFont() { return smallFont; }

	/**
	 * This font was generated with only the digits 0 to 9, so any other character has no glyph to
	 * draw.
	 */
	public BitmapFont getRankingFont() { return numberFont; }

	public SelectBox.SelectBoxStyle getSelectBoxStyle() { return selectBoxStyle; }

	public TextButton.TextButtonStyle getSmallButtonStyle() { return menuButtonSmall; }

	public Label.LabelStyle getSmallLabel() {
		return smallLabel;
	}

	/**
	 * Returns a whole 2D atlas of named regions, not the per-theme regions in mazeTextures.
	 * buildStyles and getFloorTexture look names up in it.
	 */
	public TextureAtlas getMazeTextures() {
		// Quality level 1 selects the low-detail atlases
		if (settings.getTextureQuality() == 1) {
			return texLd2d;
		}
		return texHd2d;
	}

	public Label.LabelStyle getLabelStyle() {
		return bodyLabel;
	}

	public TextureAtlas getLd2dAtlas() {
		return texLd2d;
	}
	/**
	 * Releases the skin, the assets the manager loaded (atlases, themes, maze textures), and the
	 * shaders, fonts and particle effects created in load.
	 */
	@Override
	public void dispose() {
		// Assumes load has run: before that uiSkin and the objects below are still null, and the
		// first null dereference throws.
		uiSkin.dispose();
		assetManager.dispose();
		// Fonts, shaders and particle effects were built directly rather than through the manager,
		// so they are not covered by assetManager.dispose and are freed one by one here.
		for (Disposable d : new Disposable[]{rainbowShader, shineShader, diamondShader, titleFont, bodyFont, smallFont,
				buttonFont, headingFont, largeFont, hudFont, counterFont, boldFont, mediumFont, regularFont, numberFont,
				monoFont, explosionParticles, explosionParticlesLd, energyParticlesLd, energyParticlesHd, darkFogHd, darkFogLd}) {
			d.dispose();
		}
	}

	public BitmapFont getScoreFont() {
		return counterFont;
	}

	public ShaderProgram getShineShader() {
		return shineShader;
	}

	public BitmapFont getBoldFont() {
		return boldFont;
	}

	public ImageButton.ImageButtonStyle getMenuButtonStyle() {
		return pauseButton;
	}

	public ImageTextButton.ImageTextButtonStyle getMovementBoostButton() {
		return movementBoostButton;
	}

	public TextButton.TextButtonStyle getHeadingButton() {
		return headingButton;
	}

	public Button.ButtonStyle getInnerButtonStyle() {
		return innerButtonStyle;
	}

	public ImageButton.ImageButtonStyle getBackButton() {
		return backButton;
	}

	/**
	 * Only queues the loads on the manager; nothing is read yet. These paths must be queued before
	 * load, because load fetches each of them with get.
	 */
	public void loadResources() {
		assetManager.load("graphics/ld2d", TextureAtlas.class);
		assetManager.load("graphics/hd2d", TextureAtlas.class);
		assetManager.load("graphics/ld3d", TextureAtlas.class);
		assetManager.load("graphics/hd3d", TextureAtlas.class);
		assetManager.load("sound/RunningLabMenuThemeFull.ogg", Music.class);
		assetManager.load("sound/RunningLabGameThemeFull.ogg", Music.class);
		assetManager.load("graphics/MazeTextureSplitIce.png", Texture.class);
		assetManager.load("graphics/MazeTextureSplitRuin.png", Texture.class);
		assetManager.load("graphics/MazeTextureSplitLab.png", Texture.class);
		assetManager.load("graphics/MazeTextureSplitDesert.png", Texture.class);
	}

	public Label.LabelStyle getNumberLabel() {
		return numberLabel;
	}

	public TextButton.TextButtonStyle getRightButtonStyle() {
		return toggleRight;
	}

	public CheckBox.CheckBoxStyle getCheckBoxStyle() {
		return checkBox;
	}

	/**
	 * Looks up the floor region by name in the 2D atlas for the current quality, so the result
	 * changes when the quality setting changes. A null theme makes the switch throw a
	 * NullPointerException.
	 */
	public TextureRegion getFloorTexture(LevelTheme theme) {
		switch (theme) {
			case Winter:
				return getMazeTextures().findRegion("FloorTextureIce");
			case Desert:
				return getMazeTextures().findRegion("FloorTextureDesert");
			case Lab:
				return getMazeTextures().findRegion("FloorTextureLab");
			case Ruin:
				return getMazeTextures().findRegion("FloorTextureRuin");
		}
		// Reached only for a theme with no case above. findRegion itself also returns null when
		// the atlas has no region of that name.
		return null;
	}

	public List.ListStyle getListStyle() {
		return listStyle;
	}

	public Label.LabelStyle getMonoLabel() {
		return monoLabel;
	}

	public TextButton.TextButtonStyle getWarningButtonStyle() {
		return warningButton;
	}

	public Music getMenuTheme() {
		return menuTheme;
	}

	public TextButton.TextButtonStyle getSecondChanceButton() {
		return secondChanceButton;
	}

	public BitmapFont getLargeFont() {
		return largeFont;
	}

	public Label.LabelStyle getButtonLabel() {
		return buttonLabel;
	}

	public ShaderProgram getDiamondShader() {
		return diamondShader;
	}

	/**
	 * Relies on load having stored each theme's region at its ordinal.
	 */
	public TextureRegion getMazeTexture(LevelTheme theme) {
		return mazeTextures.get(theme.ordinal());
	}

	/**
	 * Returns the one shared effect for that type and quality, the same object on every call, so
	 * callers share its emitters and state. Quality 1 selects the low-detail set.
	 */
	public ParticleEffect getEffect(EffectType type) {
		if (settings.getTextureQuality() == 1) {
			if (type == EffectType.ItemExplosion) {
				return explosionParticlesLd;
			} else if (type == EffectType.WallOfDeathFog) {
				return darkFogLd;
			} else if (type == EffectType.Energy) {
				return energyParticlesLd;
			}
		} else {
			if (type == EffectType.ItemExplosion) {
				return explosionParticles;
			} else if (type == EffectType.WallOfDeathFog) {
				return darkFogHd;
			} else if (type == EffectType.Energy) {
				return energyParticlesHd;
			}
		}
		// Reached only for a type that matches none of the branches above.
		return null;
	}

	/**
	 * Falls back to the key itself when the bundle has no entry: for example, translate("foo")
	 * returns "foo" when no such key exists. Before load the bundle is null, and that
	 * NullPointerException is not caught here.
	 */
	public String translate(String key) {
		
		try{
		return i18nBundle.get(key);
		}catch(MissingResourceException e){
			return key;
		}
	}

	/**
	 * Stores the settings first so the quality getters can be used during style building. It then
	 * fetches the queued assets and creates effects, bundle, shaders, fonts and label styles. It
	 * ends with buildStyles, which reads fonts and style objects created earlier in this method.
	 */
	public void load(PlayerSettings settings) {
		this.settings = settings;

		// Blocks the calling thread until every queued asset has loaded, so the get calls below
		// find them ready.
		assetManager.finishLoading();

		texLd2d = assetManager.get("graphics/ld2d");
		texHd2d = assetManager.get("graphics/hd2d");
		texLd3d = assetManager.get("graphics/ld3d");
		texHd3d = assetManager.get("graphics/hd3d");
		menuTheme = assetManager.get("sound/RunningLabMenuThemeFull.ogg");
		gameTheme = assetManager.get("sound/RunningLabGameThemeFull.ogg");
		fadeFlags = new ArrayMap<>();

		mazeTextures = new Array<>();
		// Array.insert shifts the elements at and after the index, and it throws if the index is
		// past the current size. The regions only end up at their own ordinals if each insert
		// lands at or after the ones already placed, and getMazeTexture depends on that.
		mazeTextures.insert(LevelTheme.Winter.ordinal(), new TextureRegion((Texture) assetManager.get("graphics/MazeTextureSplitIce.png")));
		mazeTextures.insert(LevelTheme.Ruin.ordinal(), new TextureRegion((Texture) assetManager.get("graphics/MazeTextureSplitRuin.png")));
		mazeTextures.insert(LevelTheme.Desert.ordinal(), new TextureRegion((Texture) assetManager.get("graphics/MazeTextureSplitDesert.png")));
		mazeTextures.insert(LevelTheme.Lab.ordinal(), new TextureRegion((Texture) assetManager.get("graphics/MazeTextureSplitLab.png")));

		// Both the high- and low-detail version of each effect are loaded, each against its
		// matching 2D atlas, so getEffect can switch quality at call time without reloading.
		explosionParticles = new ParticleEffect();
		explosionParticles.load(Gdx.files.internal("particle/hd/2d/explosion.pfx"), getHd2dAtlas());
		explosionParticlesLd = new ParticleEffect();
		explosionParticlesLd.load(Gdx.files.internal("particle/ld/2d/explosion.pfx"), getLd2dAtlas());

		darkFogHd = new ParticleEffect();
		darkFogHd.load(Gdx.files.internal("particle/hd/2d/darkFogFull.pfx"), getHd2dAtlas());
		darkFogLd = new ParticleEffect();
		darkFogLd.load(Gdx.files.internal("particle/ld/2d/darkFogFull.pfx"), getLd2dAtlas());

		energyParticlesHd = new ParticleEffect();
		energyParticlesHd.load(Gdx.files.internal("particle/hd/2d/energy.pfx"), getHd2dAtlas());
		energyParticlesLd = new ParticleEffect();
		energyParticlesLd.load(Gdx.files.internal("particle/ld/2d/energy.pfx"), getLd2dAtlas());

		// Built from the i18n/Game base name for the default locale; translate reads it.
		i18nBundle = I18NBundle.createBundle(Gdx.files.internal("i18n/Game"));
	
		
		
		// Each shader pair is compiled once here and shared through the getters until dispose.
		rainbowShader = new ShaderProgram(Gdx.files.internal("shaders/rainbow.vertex"), Gdx.files.internal("shaders/rainbow.fragment"));
		shineShader = new ShaderProgram(Gdx.files.internal("shaders/shine.vertex"), Gdx.files.internal("shaders/shine.fragment"));
		diamondShader = new ShaderProgram(Gdx.files.internal("shaders/diamond.vertex"), Gdx.files.internal("shaders/diamond.fragment"));
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/Comfortaa_Thin.ttf"));
		FreeTypeFontGenerator monoGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Comfortaa_Mono.ttf"));
		FreeTypeFontGenerator boldGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Comfortaa_Bold.ttf"));

		// Parameters for generating a font
		FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();

		// One parameter object is reused for every font below. Any field set for one font carries
		// over to all later fonts until it is set again, so the order of these blocks matters.
		params.hinting = FreeTypeFontGenerator.Hinting.Medium;
		// Sizes scale with the screen width and are truncated to int. At a width of 1080, the
		// title gets 108, the body 64 and the small font 46 pixels.
		params.size = (int) (Gdx.graphics.getWidth() * 0.1f);
		params.minFilter = Texture.TextureFilter.Linear;
		params.magFilter = Texture.TextureFilter.Linear;
		titleFont = generator.generateFont(params);
		titleFont.setUseIntegerPositions(true);
		titleFont.setColor(1, 1, 1, 1);

		params.size = (int) (Gdx.graphics.getWidth() * 0.06f);
		bodyFont = generator.generateFont(params);
		bodyFont.setUseIntegerPositions(true);
		bodyFont.setColor(1, 1, 1, 1);

		params.size = (int) (Gdx.graphics.getWidth() * 0.043f);
		smallFont = generator.generateFont(params);
		smallFont.setUseIntegerPositions(true);
		smallFont.setColor(1, 1, 1, 1);

		params.size = (int) (Gdx.graphics.getWidth() * 0.08f);
		buttonFont = generator.generateFont(params);
		buttonFont.setUseIntegerPositions(true);
		buttonFont.setColor(1, 1, 1, 1);

		// From here on, fonts get a black border and shadow until the values are reset below.
		params.borderColor = Color.BLACK;
		// Math.max keeps the border at least 1 pixel on narrow screens. At a width of 200, 0.004
		// times 200 truncates to 0 and becomes 1; at a width of 1080 it gives 4.
		params.borderWidth = Math.max(1, (int) (Gdx.graphics.getWidth() * 0.004f));
		params.shadowOffsetX = Math.max(1, (int) (Gdx.graphics.getWidth() * 0.004f));

		params.size = (int) (Gdx.graphics.getWidth() * 0.074f);
		headingFont = generator.generateFont(params);
		headingFont.setUseIntegerPositions(true);
		headingFont.setColor(1, 1, 1, 1);

		// Clears the border and shadow, but the largeFont block below sets them again straight
		// away.
		params.borderColor = Color.WHITE;
		params.borderWidth = 0;
		params.shadowOffsetX = 0;

		params.size = (int) (Gdx.graphics.getWidth() * 0.07f);
		params.borderColor = Color.BLACK;
		params.borderWidth = Math.max(1, (int) (Gdx.graphics.getWidth() * 0.004f));
		params.shadowOffsetX = Math.max(1, (int) (Gdx.graphics.getWidth() * 0.004f));
		largeFont = generator.generateFont(params);
		largeFont.setUseIntegerPositions(true);
		largeFont.setColor(1, 1, 1, 1);

		// Resets the border and shadow so hudFont draws without outline, although it has the same
		// size as counterFont.
		params.borderColor = Color.WHITE;
		params.borderWidth = 0;
		params.shadowOffsetX = 0;
		params.size = (int) (Gdx.graphics.getWidth() * 0.06f);
		hudFont = generator.generateFont(params);
		hudFont.setUseIntegerPositions(true);
		hudFont.setColor(1, 1, 1, 1);

		// Same size as hudFont but with the border and shadow again, so the two fonts differ only
		// in outline.
		params.size = (int) (Gdx.graphics.getWidth() * 0.06f);
		params.borderColor = Color.BLACK;
		params.borderWidth = Math.max(1, (int) (Gdx.graphics.getWidth() * 0.004f));
		params.shadowOffsetX = Math.max(1, (int) (Gdx.graphics.getWidth() * 0.004f));
		counterFont = generator.generateFont(params);
		counterFont.setUseIntegerPositions(true);
		counterFont.setColor(1, 1, 1, 1);

		params.size = (int) (Gdx.graphics.getWidth() * 0.045f);
		params.borderColor = Color.BLACK;
		params.borderWidth = Math.max(1, (int) (Gdx.graphics.getWidth() * 0.004f));
		params.shadowOffsetX = Math.max(1, (int) (Gdx.graphics.getWidth() * 0.004f));
		// The only font from the bold face; it keeps the border and shadow set just above.
		boldFont = boldGenerator.generateFont(params);
		boldFont.setUseIntegerPositions(true);
		boldFont.setColor(1, 1, 1, 1);

		// Back to no border or shadow for mediumFont and the monospaced fonts after it.
		params.borderColor = Color.WHITE;
		params.borderWidth = 0;
		params.shadowOffsetX = 0;
		params.size = (int) (Gdx.graphics.getWidth() * 0.06f);
		mediumFont = generator.generateFont(params);
		mediumFont.setUseIntegerPositions(true);
		mediumFont.setColor(1, 1, 1, 1);

		params.size = (int) (Gdx.graphics.getWidth() * 0.06f);
		// mono stays true for every later font, numberFont and monoFont included.
		params.mono = true;
		regularFont = generator.generateFont(params);
		regularFont.setUseIntegerPositions(true);
		regularFont.setColor(1, 1, 1, 1);

		

		params.size = (int) (Gdx.graphics.getWidth() * 0.05f);
		params.mono = true;
		// The digit-only character set and the disabled kerning also remain in params for
		// monoFont, which is generated next without changing them.
		params.characters = "0123456789";
		params.kerning = false;
		numberFont = monoGenerator.generateFont(params);
		numberFont.setUseIntegerPositions(true);
		numberFont.setColor(1, 1, 1, 1);
		
		params.size = (int) (Gdx.graphics.getWidth() * 0.04f);
		monoFont = monoGenerator.generateFont(params);
		monoFont.setUseIntegerPositions(true);
		monoFont.setColor(1, 1, 1, 1);
		
		// The generators are only needed while fonts are being generated, so they are released
		// once the last font is built.
		generator.dispose();
		monoGenerator.dispose();
		boldGenerator.dispose();

		// Each label style pairs one generated font with a colour; several fonts here get no label
		// style of their own.
		titleLabel = new Label.LabelStyle();
		titleLabel.font = titleFont;
		titleLabel.fontColor = Color.WHITE;
		bodyLabel = new Label.LabelStyle();
		bodyLabel.font = bodyFont;
		bodyLabel.fontColor = Color.WHITE;
		smallLabel = new Label.LabelStyle();
		smallLabel.font = smallFont;
		smallLabel.fontColor = Color.WHITE;
		smallGrayLabel = new Label.LabelStyle();
		smallGrayLabel.font = smallFont;
		// Shares smallFont with smallLabel and differs only in the light gray colour.
		smallGrayLabel.fontColor = Color.LIGHT_GRAY;
		buttonLabel = new Label.LabelStyle();
		buttonLabel.font = buttonFont;
		buttonLabel.fontColor = Color.WHITE;
		largeLabel = new Label.LabelStyle();
		largeLabel.font = largeFont;
		largeLabel.fontColor = Color.WHITE;
		hudLabel = new Label.LabelStyle();
		hudLabel.font = hudFont;
		hudLabel.fontColor = Color.WHITE;
		counterLabel = new Label.LabelStyle();
		counterLabel.font = counterFont;
		counterLabel.fontColor = Color.WHITE;
		regularLabel = new Label.LabelStyle();
		regularLabel.font = regularFont;
		regularLabel.fontColor = Color.WHITE;
		numberLabel = new Label.LabelStyle();
		numberLabel.font = numberFont;
		numberLabel.fontColor = Color.WHITE;
		monoLabel = new Label.LabelStyle();
		monoLabel.font = monoFont;
		monoLabel.fontColor = Color.WHITE;

		// These style objects start empty and get their fonts and drawables in buildStyles. They
		// are created here so buildStyles can fill them in place.
		centeredButton = new TextButton.TextButtonStyle();
		warningButton = new TextButton.TextButtonStyle();
		pauseButton = new ImageButton.ImageButtonStyle();
		backButton = new ImageButton.ImageButtonStyle();
		movementBoostButton = new ImageTextButton.ImageTextButtonStyle();
		menuButtonSmall = new TextButton.TextButtonStyle();
		menuButtonSmallLeft = new TextButton.TextButtonStyle();
		menuButton = new TextButton.TextButtonStyle();
		bodyButton = new TextButton.TextButtonStyle();
		headingButton = new TextButton.TextButtonStyle();
		toggleLeft = new TextButton.TextButtonStyle();
		toggleRight = new TextButton.TextButtonStyle();
		secondChanceButton = new TextButton.TextButtonStyle();
		checkBox = new CheckBox.CheckBoxStyle();
		textField = new TextField.TextFieldStyle();
		gyroSlider = new Slider.SliderStyle();
		listStyle = new List.ListStyle();
		selectBoxScrollStyle = new ScrollPane.ScrollPaneStyle();
		selectBoxStyle = new SelectBox.SelectBoxStyle();
		scrollStyle = new ScrollPane.ScrollPaneStyle();
		gameOverDialog = new Window.WindowStyle();
		// Only the title colour is set here; the background and title font come from buildStyles.
		gameOverDialog.titleFontColor = Color.WHITE;
		innerButtonStyle = new Button.ButtonStyle();
		// Must come last: buildStyles reads the fonts generated above and writes into the style
		// objects created just before.
		buildStyles();
	}
	
	/**
	 * getEffect maps each constant to a high- and a low-detail particle effect.
	 */
	public enum EffectType {
		ItemExplosion,
		WallOfDeathFog,
		Energy
	}

	public TextButton.TextButtonStyle getCenteredButton() {
		return centeredButton;
	}

	public BitmapFont getRegularFont() {
		return regularFont;
	}

	public TextField.TextFieldStyle getTextFieldStyle() {
		return textField;
	}

	public ScrollPane.ScrollPaneStyle getScrollStyle() {
		return scrollStyle;
	}

	/**
	 * Fills the style objects from a new Skin and needs load to have created them first, or the
	 * first field access throws. Drawables come from the 2D atlas of the quality at call time, so
	 * calling this again after a quality change points the styles at the other atlas.
	 */
	public void buildStyles() {

		uiSkin = new Skin();
		// Adds every region of the current-quality 2D atlas, so each getDrawable name below must
		// exist in it; Skin throws for an unknown name.
		uiSkin.addRegions(getMazeTextures());
		centeredButton.font = buttonFont;
		// Unchecked text is drawn at 40 percent opacity, and down or checked text at full opacity,
		// so the selected state shows through the text brightness.
		centeredButton.fontColor = new Color(1, 1, 1, .4f);
		centeredButton.downFontColor = new Color(1, 1, 1, 1);
		centeredButton.checkedFontColor = new Color(1, 1, 1, 1);
		centeredButton.checked = uiSkin.getDrawable("ButtonCenteredPressed");
		centeredButton.up = uiSkin.getDrawable("ButtonCentered");
		centeredButton.down = uiSkin.getDrawable("ButtonCenteredPressed");

		// The orange text colour is the only difference from centeredButton, apart from not
		// setting the down or checked font colours.
		warningButton.fontColor = new Color(1, .4f, .1f, 1f);
		warningButton.font = buttonFont;
		warningButton.checked = uiSkin.getDrawable("ButtonCenteredPressed");
		warningButton.up = uiSkin.getDrawable("ButtonCentered");
		warningButton.down = uiSkin.getDrawable("ButtonCenteredPressed");

		// The pause icon sits on the small menu background, which changes between up and down.
		pauseButton.imageUp = uiSkin.getDrawable("pause");
		pauseButton.up = uiSkin.getDrawable("menuButtonSmallBg_normal");
		pauseButton.down = uiSkin.getDrawable("menuButtonSmallBg_pressed");

		backButton.imageUp = uiSkin.getDrawable("back");
		backButton.up = uiSkin.getDrawable("menuButtonSmallLeftBg_normal");
		backButton.down = uiSkin.getDrawable("menuButtonSmallLeftBg_pressed");

		movementBoostButton.imageUp = uiSkin.getDrawable("MovementBoostIcon");
		movementBoostButton.up = uiSkin.getDrawable("menuButtonSmallBg_normal");
		movementBoostButton.down = uiSkin.getDrawable("menuButtonSmallBg_pressed");
		movementBoostButton.font = mediumFont;
		movementBoostButton.fontColor = new Color(1, 1, 1, 1);

		menuButtonSmall.fontColor = new Color(1, 1, 1, 1);
		menuButtonSmall.font = buttonFont;
		menuButtonSmall.up = uiSkin.getDrawable("menuButtonSmallBg_normal");
		menuButtonSmall.down = uiSkin.getDrawable("menuButtonSmallBg_pressed");

		menuButtonSmallLeft.fontColor = new Color(1, 1, 1, 1);
		menuButtonSmallLeft.font = buttonFont;
		menuButtonSmallLeft.up = uiSkin.getDrawable("menuButtonSmallLeftBg_normal");
		menuButtonSmallLeft.down = uiSkin.getDrawable("menuButtonSmallLeftBg_pressed");

		menuButton.fontColor = new Color(1, 1, 1, 1);
		menuButton.font = buttonFont;
		// Disabled text is shown dimmed at 70 percent gray and alpha, which no other button style
		// here sets.
		menuButton.disabledFontColor = new Color(.7f, .7f, .7f, .7f);
		menuButton.up = uiSkin.getDrawable("menuButtonBg_normal");
		menuButton.down = uiSkin.getDrawable("menuButtonBg_pressed");

		bodyButton.fontColor = new Color(1, 1, 1, 1);
		bodyButton.font = bodyFont;
		bodyButton.up = uiSkin.getDrawable("menuButtonBg_normal");
		bodyButton.down = uiSkin.getDrawable("menuButtonBg_pressed");

		headingButton.fontColor = new Color(1, 1, 1, 1);
		headingButton.font = headingFont;
		headingButton.up = uiSkin.getDrawable("menuButtonBg_normal");
		headingButton.down = uiSkin.getDrawable("menuButtonBg_pressed");

		toggleLeft.font = buttonFont;
		toggleLeft.fontColor = new Color(1, 1, 1, .4f);
		toggleLeft.downFontColor = new Color(1, 1, 1, 1);
		toggleLeft.checkedFontColor = new Color(1, 1, 1, 1);
		// While checked or pressed the toggle shows the Disabled drawable, and when released the
		// Enabled one. Combined with the dim unchecked text, this marks which half is selected.
		toggleLeft.checked = uiSkin.getDrawable("ToggleLeft_Disabled");
		toggleLeft.down = uiSkin.getDrawable("ToggleLeft_Disabled");
		toggleLeft.up = uiSkin.getDrawable("ToggleLeft_Enabled");

		toggleRight.font = buttonFont;
		toggleRight.fontColor = new Color(1, 1, 1, .4f);
		toggleRight.downFontColor = new Color(1, 1, 1, 1);
		toggleRight.checkedFontColor = new Color(1, 1, 1, 1);
		toggleRight.checked = uiSkin.getDrawable("ToggleRight_Disabled");
		toggleRight.down = uiSkin.getDrawable("ToggleRight_Disabled");
		toggleRight.up = uiSkin.getDrawable("ToggleRight_Enabled");

		secondChanceButton.fontColor = new Color(1, 1, 1, 1);
		secondChanceButton.font = mediumFont;
		secondChanceButton.up = uiSkin.getDrawable("menuButtonBg_normal");
		secondChanceButton.down = uiSkin.getDrawable("menuButtonBg_pressed");
		
		// The dialog panel reuses the pressed centred-button drawable, and GameOverBg is drawn
		// behind the window across the stage.
		gameOverDialog.background = uiSkin.getDrawable("ButtonCenteredPressed");
		gameOverDialog.stageBackground = uiSkin.getDrawable("GameOverBg");
		gameOverDialog.titleFont = smallFont;

		checkBox.checkboxOff = uiSkin.getDrawable("CheckboxOff");
		checkBox.checkboxOn = uiSkin.getDrawable("CheckboxOn");
		checkBox.fontColor = new Color(1, 1, 1, 1);
		checkBox.font = bodyFont;

		textField.background = uiSkin.getDrawable("TextFieldBg2");

		textField.font = buttonFont;
		textField.fontColor = Color.WHITE;
		textField.cursor = uiSkin.getDrawable("TextFieldIndicator");
		textField.selection = uiSkin.getDrawable("TextboxSelection");
		// Widens the left and right padding of the background by 3 percent of the screen width
		// each: 32.4 pixels per side at a width of 1080.
		textField.background.setLeftWidth(textField.background.getLeftWidth() + Gdx.graphics.getWidth() * .03f);
		textField.background.setRightWidth(textField.background.getRightWidth() + Gdx.graphics.getWidth() * .03f);
		// Skin caches the drawable it builds for a name, so this slider and the select box's
		// TextFieldBg2 backgrounds get the same instance with the widened padding set above.
		gyroSlider.background = uiSkin.getDrawable("TextFieldBg2");
		gyroSlider.knob = uiSkin.getDrawable("GyroIndicatorKnob");

		listStyle.font = buttonFont;
		// The selected item is drawn light gray on the ButtonCentered drawable, and the others
		// white over the pressed drawable used as the list background.
		listStyle.fontColorSelected = Color.LIGHT_GRAY;
		listStyle.fontColorUnselected = Color.WHITE;
		listStyle.selection = uiSkin.getDrawable("ButtonCentered");
		listStyle.background = uiSkin.getDrawable("ButtonCenteredPressed");

		scrollStyle.vScrollKnob = uiSkin.getDrawable("ScrollbarHandle");

		selectBoxScrollStyle.vScrollKnob = uiSkin.getDrawable("ScrollbarHandle");
		selectBoxScrollStyle.background = uiSkin.getDrawable("menuButtonBg_normal");

		selectBoxStyle.background = uiSkin.getDrawable("TextFieldBg2");
		selectBoxStyle.backgroundOver = uiSkin.getDrawable("menuButtonBg_normal");
		selectBoxStyle.backgroundOpen = uiSkin.getDrawable("menuButtonBg_pressed");
		// The dropdown list reuses listStyle, so changes to that style also change select
		// boxes.
		selectBoxStyle.listStyle = listStyle;
		selectBoxStyle.font = buttonFont;
		selectBoxStyle.fontColor = Color.WHITE;
		selectBoxStyle.backgroundDisabled = uiSkin.getDrawable("TextFieldBg2");
		// selectBoxScrollStyle is shared as the select box's scroll style. It is a separate object from
		// scrollStyle, which has only a handle set.
		selectBoxStyle.scrollStyle = selectBoxScrollStyle;
		
		// Shows the InnerButtonDisabled drawable while disabled, the highlight when up and the
		// pressed centred drawable while down.
		innerButtonStyle.disabled = uiSkin.getDrawable("InnerButtonDisabled");
		innerButtonStyle.up = uiSkin.getDrawable("InnerButtonHighlight");
		innerButtonStyle.down = uiSkin.getDrawable("ButtonCenteredPressed");
	}

	public TextButton.TextButtonStyle getButtonStyle() {
		return menuButton;
	}

	/**
	 * Returns the light-gray variant of the small label.
	 */
	public Label.LabelStyle getAccentStyle() {
		return smallGrayLabel;
	}

	/**
	 * Always the high-detail 2D atlas, whatever the quality setting; load uses it and its
	 * low-detail counterpart to attach particle effects.
	 */
	public TextureAtlas getHd2dAtlas() {
		return texHd2d;
	}

	public Label.LabelStyle getTitleLabel() {
		return titleLabel;
	}

	public TextButton.TextButtonStyle getLeftButtonStyle() {
		return toggleLeft;
	}

	public Music getGameTheme() {
		return gameTheme;
	}

	public ShaderProgram getRainbowShader() {
		return rainbowShader;
	}
}
