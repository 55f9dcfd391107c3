package standin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Stand-in for the mailing platform's RpcUnsubscribe service, not the platform: (list, email)
 * pairs. The forms without a list act on all lists.
 */
public class RpcUnsubscribe extends Service
{
	public boolean contains(String sessionId, String emailAddress)
	{
		Store.session(sessionId);
		for (Object[] unsubscribe : Store.unsubscribes)
			if (unsubscribe[1].equals(emailAddress))
				return true;
		return false;
	}

	public boolean containsByRecipientList(String sessionId, long recipientListId, String emailAddress)
	{
		Store.session(sessionId);
		return Store.unsubscribed(recipientListId, emailAddress);
	}

	public boolean[] containsAll(String sessionId, String[] emailAddresses)
	{
		boolean[] result = new boolean[emailAddresses.length];
		for (int i = 0; i < result.length; i++)
			result[i] = contains(sessionId, emailAddresses[i]);
		return result;
	}

	public boolean[] containsAllByRecipientList(String sessionId, long recipientListId, String[] emailAddresses)
	{
		boolean[] result = new boolean[emailAddresses.length];
		for (int i = 0; i < result.length; i++)
			result[i] = containsByRecipientList(sessionId, recipientListId, emailAddresses[i]);
		return result;
	}

	public void add(String sessionId, long recipientListId, String emailAddress)
	{
		add(sessionId, recipientListId, emailAddress, 0);
	}

	public void addAll(String sessionId, long recipientListId, String[] emailAddresses)
	{
		for (String emailAddress : emailAddresses)
			add(sessionId, recipientListId, emailAddress);
	}

	/** Unsubscribes the mail's email from the mail's list, counted for its mailing. */
	public void addByMailId(String sessionId, String mailId)
	{
		Store.Mail mail = Store.mail(sessionId, mailId);
		add(sessionId, mail.listId, mail.email, mail.mailingId);
	}

	public void remove(String sessionId, String email)
	{
		removeByRecipientList(sessionId, 0, email);
	}

	/** A list id of 0 stands for every list. */
	public void removeByRecipientList(String sessionId, long recipientListId, String email)
	{
		Store.session(sessionId);
		for (Iterator<Object[]> it = Store.unsubscribes.iterator(); it.hasNext();) {
			Object[] unsubscribe = it.next();
			if ((recipientListId == 0 || unsubscribe[0].equals(recipientListId)) && unsubscribe[1].equals(email))
				it.remove();
		}
	}

	public void removeAll(String sessionId, String[] emailAddresses)
	{
		for (String emailAddress : emailAddresses)
			remove(sessionId, emailAddress);
	}

	public void removeAllByRecipientList(String sessionId, long recipientListId, String[] emailAddresses)
	{
		for (String emailAddress : emailAddresses)
			removeByRecipientList(sessionId, recipientListId, emailAddress);
	}

	/** The number of distinct emails. */
	public int getCount(String sessionId)
	{
		Store.session(sessionId);
		Set<Object> emails = new HashSet<Object>();
		for (Object[] unsubscribe : Store.unsubscribes)
			emails.add(unsubscribe[1]);
		return emails.size();
	}

	private static void add(String sessionId, long recipientListId, String emailAddress, long mailingId)
	{
		Store.session(sessionId);
		if (!Store.unsubscribed(recipientListId, emailAddress))
			Store.unsubscribes.add(new Object[] { recipientListId, emailAddress, mailingId, System.currentTimeMillis() });
	}
}
