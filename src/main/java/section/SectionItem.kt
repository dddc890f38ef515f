/* section.SectionItem: an item a section button stands for (SwitchableComposeLambda case 0 hands it to the button's callback). */
package section

interface SectionItem
