/*
 * Sets up a board with pat, makes one swap and checks how the match resolves. The cases cover
 * elemental damage against npc 2's weakness and resistance, healing, blocks from the NPC's jewels,
 * the NPC's own move, trained passives, potions and the gift-pack offer. HP is read right after
 * resolved(), so each expected value is the hit alone.
 */
package com.sr.exorcist.Scenes;

import static org.junit.Assert.*;

import com.sr.exorcist.Element.GameDate;
import com.sr.exorcist.Hero.HeroDate;
import com.sr.exorcist.ParticleSystem.PSSkillEff_Npc;



import com.sr.spriteWarmmfree.GameActivity;

import mm.purchasesdk.Purchase;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** Matches resolved on the player's turn (npc 2: weak to ice 62, resists lightning 61). */
public class BattleTest extends Fight {
	/** Swaps (2,0) and (3,0), then waits without engine time, so nothing dies and nothing refills. */
	private void swapAndHit() {
		swap(2, 0, 3, 0);
		resolved();
	}

	@Test
	public void iceHitsTheWeaknessAndLightningTheResistanceInOneSixCombo() {
		// With mAss 1, npc 2 has 120 HP instead of the 60 seen in the other tests.
		GameDate.mAss = 1; // full NPC HP 120
		battle(2, false);
		pat(3, 4, 0, 60, 0, 0, 62, 1, 0, 62, 3, 0, 62, 2, 0, 61, 4, 0, 61, 5, 0, 61);
		swapAndHit();
		// ice 5*6 x1.5 = 45; lightning 5*6, x1.2 for 4+, x0.5 = 18
		assertEquals(120 - 45 - 18, npcHp());
	}

	@Test
	public void healRunRaisesHeroHp() {
		battle(2, false, 60, 61, 63);
		ScenePlay.hero.heroDate.setHP(50);
		pat(3, 4, 0, 63, 0, 0, 63, 1, 0, 63);
		swapAndHit();
		// +15, plus whatever the drain roll took from the NPC
		assertEquals(65 + 60 - npcHp(), heroHp());
	}

	@Test
	public void healAsSecondStyleOfAClearAlsoHeals() {
		battle(2, false, 60, 61, 63);
		ScenePlay.hero.heroDate.setHP(50);
		pat(3, 4, 0, 60, 0, 0, 60, 1, 0, 60, 3, 0, 60, 2, 0, 63, 4, 0, 63, 5, 0, 63);
		swapAndHit();
		// fire 30 first, then heal 30 (+ drain)
		assertEquals(80 + 30 - npcHp(), heroHp());
		assertTrue(npcHp() <= 30);
	}

	@Test
	public void clearingNpcJewelsGivesABlock() {
		battle(2, false);
		pat(3, 4, 0, 60, 1, 0, 3, 3, 0, 3);
		swapAndHit();
		assertEquals(60, npcHp());
		assertEquals(1, ScenePlay.hero.heroDate.DiKang[0]);
		assertTrue(((org.andengine.entity.sprite.Sprite[]) field(P, "DikangIconNpc"))[0].isVisible());
	}

	@Test
	public void oneStyleClearsLeaveTheEmptySecondSlotUnmatched() {
		battle(1, false); // npc 1 owns styles 1, 2 and 3
		pat(3, 4, 0, 60, 0, 0, 60, 1, 0, 60);
		swapAndHit();
		assertEquals(-1, ScenePlay.hero.heroDate.DiKang[0]); // no block for style 1
	}

	@Test
	public void npcsOneStyleMoveStrikesTheHeroOnce() {
		battle(1, false);
		pat(3, 2, 0, 60, 4, 6, 2); // the only match: style 2 at (3,5) down
		npcTurn();
		// 88: the same fixed 3 as in BoardTest's style-4 strike, but times 3 instead of 2.
		assertEquals(100 - 3 - 3 * 3, heroHp());
	}

	@Test
	public void fireTrailFliesOnEngineTimeOnly() {
		battle(2, false);
		PSSkillEff_Npc fire = P.psSkillEffs.get(0);
		pat(3, 4, 0, 60, 0, 0, 60, 1, 0, 60);
		swapAndHit();
		float x = fire.getCenterX();
		// Wall-clock time alone must not move the trail; only tick() advances it.
		sleep(200);
		assertEquals(x, fire.getCenterX(), 0);
		tick(1f);
		assertTrue(fire.isDie); // it reached the NPC
	}

	@Test
	public void fourFireComboDoubledByTrainedPassive() {
		// The static training level is set before the fight starts.
		HeroDate.HuoLv[4] = 1;
		battle(2, false);
		pat(3, 4, 0, 60, 1, 0, 60, 4, 0, 60, 2, 1, 60);
		swap(2, 0, 2, 1);
		resolved();
		assertEquals(60 - 40, npcHp());
	}

	@Test
	public void chargeBonusReadsLightningLevelThree() {
		HeroDate.LeiLv[3] = 5;
		battle(2, false);
		pat(3, 4, 0, 61, 0, 0, 61, 1, 0, 61);
		swapAndHit();
		// 15 x1.5 = 22, resisted x0.5 = 11
		assertEquals(49, npcHp());
	}

	@Test
	public void recoveryAndBerserkPotionsAndBadgeBox() {
		battle(2, false);
		down(76, 367);
		Sprite box = field(P, "spriteLinZhuKuang");
		assertTrue(box.isVisible());
		assertEquals(GameDate.sBaoZhu[0], P.mTextLinzhu.getText().toString());
		up(76, 367);
		assertFalse(box.isVisible());
		ScenePlay.hero.heroDate.setHP(50);
		// The recovery potion adds 30 HP, from 50 to 80, and uses one of five; the count text
		// keeps two trailing spaces.
		tap(119, 462);
		assertEquals(80, heroHp());
		assertEquals(4, GameDate.mHuifu);
		assertEquals("4  ", P.mTextYao.getText().toString());
		// The berserk potion is spent now, and its x1.5 applies to the next hit only: getIsBao is
		// false after it.
		tap(22, 462);
		assertEquals(4, GameDate.mKuangBao);
		assertEquals("4  ", P.mTextBaofa.getText().toString());
		pat(3, 4, 0, 60, 0, 0, 60, 1, 0, 60);
		swapAndHit();
		assertEquals(60 - 22, npcHp()); // fire 15 x1.5
		assertFalse(ScenePlay.hero.heroDate.getIsBao());
	}

	private void buyGiftPack() {
		down(700, 300);
		confirmPurchase(3);
		// The purchase closes the offer and resumes the fight.
		assertFalse(GameActivity.isPause);
	}

	@Test
	public void giftPackOfferGrantsFiveOfEachOnlyWhenPaid() {
		battle(2, false);
		tap(773, 294);
		assertTrue(GameActivity.isPause);
		buyGiftPack();
		assertEquals(5, GameDate.mHuifu);
		tap(773, 294);
		// Only the second order is paid, so the first purchase leaves mHuifu at 5 and the second
		// raises all three counts by 5.
		Purchase.payNextOrder();
		buyGiftPack();
		assertEquals(10, GameDate.mHuifu);
		assertEquals(10, GameDate.mKuangBao);
		assertEquals(10, GameDate.mChengJie);
		assertEquals("10  ", P.mTextTishi.getText().toString());
	}
}
