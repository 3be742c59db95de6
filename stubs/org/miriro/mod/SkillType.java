// Stand-in for the host Shinobi mod's skill types.
package org.miriro.mod;

public enum SkillType {
    GENJUTSU, NINJUTSU
}
